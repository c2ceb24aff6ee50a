/*
 * Runs as each React activity is created and, from API 33 onward, turns off its recents
 * screenshot; older devices keep the default.
 */
package my.garvivia.app.modules.lifecyclelisteners

import android.app.Activity
import android.os.Build
import android.os.Bundle
import expo.modules.core.interfaces.ReactActivityLifecycleListener

class YTLReactActivityLifecycleListener: ReactActivityLifecycleListener {
    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        // Keep the app's content out of the recents screen snapshot
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This method only exists from API 33 on, hence the version guard.
            activity.setRecentsScreenshotEnabled(false)
        }
    }
}
