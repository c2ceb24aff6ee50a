/*
 * Record that carries the API key and server URL from JavaScript into the SDK start call. Both
 * fields default to "" when JavaScript leaves them out.
 */
package my.garvivia.app.modules.amplitude

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * A blank serverUrl leaves the SDK on its default server.
 */
class StartSDKPayload : Record {
    @Field
    val apiKey: String = ""

    @Field
    val serverUrl: String = ""
}
