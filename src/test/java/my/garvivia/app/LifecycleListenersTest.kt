/*
 * Checks how the app's lifecycle listeners treat the first screen of a task, using a shadow that
 * records recents-screenshot requests. MainActivity as the task root stays open with screenshots
 * off in recents. Any other activity created first starts MainActivity in a cleared new task and
 * then finishes.
 */
package my.garvivia.app

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LifecycleListenersTest.RecentsShadow::class])
class LifecycleListenersTest {
    /** Keeps what the activity asked of the system about its recents screenshot. */
    @Implements(Activity::class)
    class RecentsShadow : ShadowActivity() {
        /**
         * Starts true, so reading false shows that the activity called the setter with false.
         */
        var screenshotInRecents = true

        /**
         * Replaces the framework method only on API 33 and up, where that method exists.
         */
        @Implementation(minSdk = 33)
        protected fun setRecentsScreenshotEnabled(enabled: Boolean) {
            screenshotInRecents = enabled
        }
    }

    @Test
    fun mainActivityAsTaskRootIsLeftAloneWithRecentsScreenshotsOff() {
        val activity = JavaScript().activity
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(Shadow.extract<RecentsShadow>(activity).screenshotInRecents)
    }

    @Test
    fun anotherActivityStartedFirstRelaunchesTheLauncherActivityAndFinishes() {
        // The activity is only created, not started, yet the relaunch must already be queued.
        val other = Robolectric.buildActivity(Activity::class.java).create().get()
        val relaunch = shadowOf(other).nextStartedActivity
        assertEquals(MainActivity::class.java.name, relaunch.component?.className)
        // Masks out both flags, so other flags on the intent don't matter, but both of these must
        // be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(other.isFinishing)
    }
}
