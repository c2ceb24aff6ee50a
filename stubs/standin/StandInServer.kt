// Stand-in for the servers that the app's SDKs talk to and that can't be had here (analytics ingest,
// device profiling, liveness licence, ...): one small HTTP server on loopback. Each area adds its endpoints
// in its own file and one line in init; every request that reaches the server is kept.
package standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class StandInServer(port: Int = 0) : AutoCloseable {
    class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: ByteArray) {
        val text: String get() = String(body, Charsets.UTF_8)
    }

    class Response(val status: Int, val body: ByteArray, val contentType: String = "application/json", val headers: Map<String, String> = emptyMap()) {
        constructor(status: Int, body: String, contentType: String = "application/json", headers: Map<String, String> = emptyMap()) :
            this(status, body.toByteArray(Charsets.UTF_8), contentType, headers)
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Every request taken, in order. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.executor = Executors.newCachedThreadPool()
        vida()
        threatMetrix()
        amplitude()
        ekyc()
    }

    fun endpoint(path: String, handler: (Request) -> Response) {
        server.createContext(path) { exchange ->
            exchange.use {
                val request = Request(
                    it.requestMethod, it.requestURI.path, it.requestURI.rawQuery,
                    it.requestHeaders.mapValues { header -> header.value.joinToString(",") }, it.requestBody.readBytes()
                )
                requests += request
                val response = handler(request)
                val bytes = response.body
                it.responseHeaders.add("Content-Type", response.contentType)
                response.headers.forEach { (name, value) -> it.responseHeaders.add(name, value) }
                it.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                if (bytes.isNotEmpty()) it.responseBody.write(bytes)
            }
        }
    }

    fun start(): StandInServer = apply { server.start() }

    override fun close() = server.stop(0)
}
