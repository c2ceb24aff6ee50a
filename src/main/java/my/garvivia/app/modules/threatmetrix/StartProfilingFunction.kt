/*
 * Implements startProfiling. It reads the Promise from the first argument and starts a profile on
 * the shared singleton. The promise is settled later, from the completion callback. If starting
 * the profile throws, it rejects with UNKNOWN_ERROR instead.
 */
package my.garvivia.app.modules.threatmetrix

import com.tortazo.threatmetrix.TMXEndNotifier
import com.tortazo.threatmetrix.TMXProfiling
import com.tortazo.threatmetrix.TMXProfilingHandle
import expo.modules.kotlin.Promise

class StartProfilingFunction() : (Array<Any?>) -> Any? {
    override fun invoke(args: Array<Any?>): Any? {
        val promise = args[0] as Promise
        return try {
            TMXProfiling.getInstance().profile(object : TMXEndNotifier {
                override fun complete(result: TMXProfilingHandle.Result?) {
                    try {
                        // A null result throws here and ends in INTERNAL_ERROR. A status name
                        // absent from statusMap resolves as UNEXPECTED_ERROR; for example,
                        // "TMX_OK" becomes "OK".
                        val status = statusMap[result!!.status.name] ?: "UNEXPECTED_ERROR"
                        val resultMap = mapOf("statusName" to status, "sessionId" to result.sessionID)
                        promise.resolve(resultMap)
                    } catch (e: Throwable) {
                        promise.reject("INTERNAL_ERROR", "internal profilling error", e)
                    }
                }
            })
        } catch (e: Throwable) {
            promise.reject("UNKNOWN_ERROR", "startProfiling error", e)
            Unit
        }
    }
}
