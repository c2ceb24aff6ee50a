/*
 * Checks the class-path probe: it answers true when every name in the array resolves to a class,
 * and false when any one does not.
 */
package com.moengage.core.internal.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-app messages SDK's class-path probe (it logs a missing class to Logcat). */
@RunWith(RobolectricTestRunner::class)
class CoreUtilityTest {
    @Test
    fun findsClassesWithoutInitialisingThemAndReportsAMissingOne() {
        // ResultFailure's static setup fails (its hidden-string tables are empty); being present is enough.
        assertTrue(CoreUtility().verifyClassOnPath(arrayOf("java.lang.String", "com.moengage.core.internal.model.ResultFailure")))
        // One unknown name out of two is enough to turn the whole answer false, even though the
        // first name resolves.
        assertFalse(CoreUtility().verifyClassOnPath(arrayOf("java.lang.String", "com.moengage.NoSuchClass")))
    }
}
