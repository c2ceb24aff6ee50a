// Stand-in for expo-modules-core's Package (the Expo host can't run here; see README).
package expo.modules.core.interfaces

import android.content.Context

interface Package {
    fun createApplicationLifecycleListeners(context: Context): List<ApplicationLifecycleListener> = emptyList()

    fun createReactActivityLifecycleListeners(activityContext: Context): List<ReactActivityLifecycleListener> = emptyList()
}
