/*
 * Runs the core jobs on Robolectric. handleUserIdentified is judged by its newest log under the
 * SDK's tag. The in-session attributes are checked before and after the first-open flag and the
 * session change. Event is checked by its kotlinx JSON form and its interactive flag.
 */
package com.moengage.core.internal

import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.VisitType
import com.moengage.core.internal.storage.sdkPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The in-app messages SDK's core jobs: the user-identified hand-off, the session attributes and an event. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sdk = SdkInstance()

    /**
     * Stores the registered flag, triggers handling and polls for up to five seconds for the
     * newest log under the tag, returning "nothing" if none appears.
     */
    private fun loggedAfterUserIdentified(registered: Boolean): String {
        sdkPreferences(context).edit().putBoolean("is_user_registered", registered).commit()
        UserIdentificationHandler(sdk).handleUserIdentified(context)
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            ShadowLog.getLogsForTag("MoEngage").lastOrNull()?.let { return it.msg }
            Thread.sleep(10)
        }
        return "nothing"
    }

    @Test
    fun aRegisteredUserIsHandedToTheCardsModuleAndAnUnregisteredOneIsNot() {
        assertEquals("Core_UserIdentificationHandler onUserIdentified(): SDK is disabled / User Not Registered", loggedAfterUserIdentified(false))
        // Clearing the log keeps the first message from answering the second poll.
        ShadowLog.clear()
        assertEquals("Core_CardManager onUserIdentified() : cards module not present", loggedAfterUserIdentified(true))
    }

    @Test
    fun theFirstVisitIsNewAndALaterOneReturningWithTheSessionSource() {
        val handler = MoEngageInSessionAttributesHandler(sdk)
        val first = handler.getInSessionAttributes(context)
        // The first open is a NEW visit with no source.
        assertEquals(VisitType.NEW to null, first.visitType to first.source)
        assertTrue(first.timeOfTheDay in listOf("Morning", "Afternoon", "Evening", "Night"))
        // Clearing the first-open flag, and giving the analytics handler a session with a
        // newsletter traffic source, make the next visit RETURNING from newsletter.
        sdkPreferences(context).edit().putBoolean("is_first_app_open", false).commit()
        CoreInstanceProvider.getAnalyticsHandlerForInstance(context, sdk).session = UserSession(TrafficSource("newsletter"))
        val later = handler.getInSessionAttributes(context)
        assertEquals(VisitType.RETURNING to "newsletter", later.visitType to later.source)
        assertEquals(first.dayOfTheWeek, later.dayOfTheWeek)
    }

    @Test
    fun anEventSerialisesWithItsAttributesTimeAndInteractiveFlag() {
        val before = System.currentTimeMillis()
        // encodeDefaults makes fields that take default values, such as the time and the
        // interactive flag, appear in the JSON.
        val json = Json { encodeDefaults = true }
        val event = json.encodeToJsonElement(Event.serializer(), Event("Opened", JSONObject().put("screen", "home"))).jsonObject
        assertEquals("Opened", event.getValue("name").jsonPrimitive.content)
        // The attributes JSONObject is carried as its JSON text inside a string.
        assertEquals("""{"screen":"home"}""", event.getValue("attributes").jsonPrimitive.content)
        assertTrue(event.getValue("time").jsonPrimitive.long >= before)
        assertTrue(event.getValue("isInteractiveEvent").jsonPrimitive.boolean)
        // A true non_interactive attribute turns the interactive flag off.
        assertFalse(Event("Synced", JSONObject().put("non_interactive", true)).isInteractiveEvent)
    }
}
