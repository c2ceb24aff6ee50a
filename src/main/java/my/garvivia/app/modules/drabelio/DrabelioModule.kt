/*
 * Exposes a native module named Drabelio to JavaScript: getMetaInfo resolves a promise with the
 * SDK's meta info, and startSDK builds a request from the payload and starts the SDK. Results
 * arrive later as onComplete or onInterrupt events carrying only the response's retCode.
 */
package my.garvivia.app.modules.drabelio

import com.ap.drabelio.hummer.api.EkycFacade
import com.ap.drabelio.hummer.api.IZLZCallback
import com.ap.drabelio.hummer.api.ZLZFacade
import com.ap.drabelio.hummer.api.ZLZRequest
import com.ap.drabelio.hummer.api.ZLZResponse
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

const val ON_COMPLETE = "onComplete"
const val ON_INTERRUPT = "onInterrupt"

class DrabelioModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("Drabelio")

    Events(ON_COMPLETE, ON_INTERRUPT)

      AsyncFunction("getMetaInfo") { promise: Promise ->
          val metaInfo = ZLZFacade.getMetaInfo(appContext.reactContext)
          promise.resolve(metaInfo)
      }

    Function("startSDK") { payload: StartSDKPayload ->
        val request = ZLZRequest()
        request.zlzConfig = payload.clientConfig
        request.bizConfig["zlzLocale"] = payload.language
        request.bizConfig["chameleon_config_path"] = payload.uiConfigFilePath
        // currentActivity can be null when no activity is current, and no check is made here.
        request.bizConfig["zlzContext"] = appContext.currentActivity

        val zlzFacade = ZLZFacade.getInstance()
        val ekyFacade = EkycFacade.getInstance()
        // Both facades are released before every start, so each call begins from a released state.
        ekyFacade.forceRelease()
        zlzFacade.release()
        zlzFacade.start(request, object : IZLZCallback {
            override fun onCompleted(response: ZLZResponse) {
                sendEvent(ON_COMPLETE, mapOf("retCode" to response.retCode))
            }
            override fun onInterrupted(response: ZLZResponse) {
                sendEvent(ON_INTERRUPT, mapOf("retCode" to response.retCode))
            }
        })
    }
  }
}
