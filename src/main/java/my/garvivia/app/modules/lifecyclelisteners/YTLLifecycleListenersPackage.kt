/*
 * Supplies Expo with a single lifecycle listener for the React activity.
 */
package my.garvivia.app.modules.lifecyclelisteners

import android.content.Context
import expo.modules.core.interfaces.Package
import expo.modules.core.interfaces.ReactActivityLifecycleListener

class YTLLifecycleListenersPackage : Package {
    /**
     * The context argument goes unused, and each call returns a new listener.
     */
    override fun createReactActivityLifecycleListeners(activityContext: Context): List<ReactActivityLifecycleListener> =
        listOf(YTLReactActivityLifecycleListener())
}
