/*
 * Builds the startSDK body from the decoded StartSDKPayload. Connection settings (timeout in
 * seconds, retry count) go into a config together with the React context, org id and fingerprint
 * server. The config then initialises the shared profiling singleton, with location services
 * registration turned off.
 */
package my.garvivia.app.modules.threatmetrix

import com.tortazo.threatmetrix.TMXConfig
import com.tortazo.threatmetrix.TMXProfiling
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import java.util.concurrent.TimeUnit

class InitSdkFunction(private val module: ThreatMetrixModule) : (Array<Any?>) -> Unit {
    override fun invoke(args: Array<Any?>) {
        // The cast relies on the module declaring exactly one argument, typed by
        // StartSDKPayloadTypeProvider.
        val payload = args[0] as StartSDKPayload
        val profilingConnections = TMXProfilingConnections().apply {
            setConnectionTimeout(payload.connectionTimeout, TimeUnit.SECONDS)
            setRetryTimes(payload.retryTimes)
        }

        val config = TMXConfig().apply {
            setContext(module.appContext.reactContext)
            setOrgId(payload.orgId)
            setFPServer(payload.fingerPrintServer)
            setProfilingConnections(profilingConnections)
           setRegisterForLocationServices(false)
        }

        TMXProfiling.getInstance().init(config)
    }
}
