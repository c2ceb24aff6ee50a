/*
 * Restarts the app through its launch intent whenever an activity is created before a MainActivity
 * that roots its task has been seen. A single flag records that sighting, and once it is set every
 * later activity creation is ignored. Only onActivityCreated carries logic.
 */
package my.garvivia.app.modules.drabelio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import expo.modules.core.interfaces.ApplicationLifecycleListener

class DrabelioApplicationLifecycleListener : ApplicationLifecycleListener {
    /**
     * Never reset, so once set it stays true for the rest of the process.
     */
    private var isMainActivityPresent = false

    override fun onCreate(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (isMainActivityPresent) {
                    return
                }
                // localClassName drops the package prefix, so this matches only an activity named
                // MainActivity in the app's own package.
                if (activity.localClassName == "MainActivity" && activity.isTaskRoot) {
                    isMainActivityPresent = true
                    return
                }

                // Any other activity started without MainActivity as task root relaunches the app from scratch
                val context = application.applicationContext
                // Returns null if the package declares no launcher activity, in which case nothing
                // happens and this activity carries on.
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                intent?.let {
                    // CLEAR_TASK with NEW_TASK wipes the current task so the relaunched activity
                    // becomes its root and can set the flag.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    activity.startActivity(it)
                    activity.finish()
                }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
