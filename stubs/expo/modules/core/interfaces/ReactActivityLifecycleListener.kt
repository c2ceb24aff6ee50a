// Stand-in for expo-modules-core's ReactActivityLifecycleListener (the Expo host can't run here; see README).
package expo.modules.core.interfaces

import android.app.Activity
import android.os.Bundle

interface ReactActivityLifecycleListener {
    fun onCreate(activity: Activity, savedInstanceState: Bundle?) {}
}
