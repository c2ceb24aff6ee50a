// Stand-in for expo-modules-core's ApplicationLifecycleListener (the Expo host can't run here; see README).
package expo.modules.core.interfaces

import android.app.Application

interface ApplicationLifecycleListener {
    fun onCreate(application: Application) {}
}
