// Stand-in for the liveness SDK's licence server: it refuses every licence (the licence check stays in
// force), and sets the setting vida.licence.url, which the SDK reads, to its own address on loopback.
package standin

fun StandInServer.vida() {
    endpoint("/vida/licence") { StandInServer.Response(403, """{"message":"Licence refused"}""") }
    System.setProperty("vida.licence.url", "$url/vida/licence")
}
