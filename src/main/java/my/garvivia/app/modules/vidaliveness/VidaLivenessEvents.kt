/*
 * Event names sent to JS; each value is also registered through Events().
 */
package my.garvivia.app.modules.vidaliveness

internal enum class VidaLivenessEvents(val value: String) {
  AUTHENTICATING("authenticating"),
  DROP_OFF("dropOff")
}
