/*
 * Record converted from the JavaScript object passed to startSDK; absent keys keep their defaults.
 */
package my.garvivia.app.modules.drabelio

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class StartSDKPayload : Record {
    @Field
    val clientConfig: String = ""

    @Field
    val language: String = ""

    @Field
    val uiConfigFilePath: String = ""
}
