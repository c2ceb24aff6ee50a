/*
 * Mirrors the JS argument of startLivenessVerification; keys the object omits keep these defaults,
 * and the UI config stays null.
 */
package my.garvivia.app.modules.vidaliveness

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

internal class StartSDKPayload : Record {
  @Field val apiKey: String = ""
  @Field val licenseKey: String = ""
  @Field val language: String = ""
  @Field var showTutorialScreen: Boolean = false
  @Field var vidaLivenessUIConfig: VidaLivenessUIConfig? = null
}
