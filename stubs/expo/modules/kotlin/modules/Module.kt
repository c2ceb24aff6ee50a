// Stand-in for expo-modules-core's Module (the Expo host can't run here; see README).
package expo.modules.kotlin.modules

import android.os.Bundle
import expo.modules.kotlin.AppContext

abstract class Module {
    /** Set by the host when it registers the module. */
    lateinit var appContext: AppContext

    abstract fun definition(): ModuleDefinitionData

    fun sendEvent(name: String, body: Bundle? = Bundle.EMPTY) {
        appContext.emit(this, name, body?.let { bundle -> bundle.keySet().associateWith { bundle.get(it) } })
    }

    fun sendEvent(name: String, body: Map<String, Any?>?) {
        appContext.emit(this, name, body)
    }
}
