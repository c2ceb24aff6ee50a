/*
 * When created, the activity sets itself as the Expo app context's current activity. It then runs
 * onCreate on every activity lifecycle listener that the application's packages create for it.
 */
package my.garvivia.app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** The launcher activity: the host's current activity, on which the packages' activity listeners run. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast needs the manifest's application class to be MainApplication. appContext must
        // already be set by MainApplication.onCreate, which runs before any activity is created.
        val application = application as MainApplication
        application.appContext.currentActivity = this
        application.packages.flatMap { it.createReactActivityLifecycleListeners(this) }.forEach { it.onCreate(this, savedInstanceState) }
    }
}
