/*
 * Record that Expo fills from the JavaScript object passed to startSDK. A property keeps its
 * initial empty string or 0 when no value is assigned.
 */
package my.garvivia.app.modules.threatmetrix

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class StartSDKPayload: Record {
    @Field
    val orgId: String = ""
    @Field
    val fingerPrintServer: String = ""

    @Field
    var connectionTimeout: Int = 0
        private set

    @Field
    var retryTimes: Int = 0
        private set
}
