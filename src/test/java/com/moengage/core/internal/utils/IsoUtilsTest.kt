/*
 * Checks the date helpers in both directions. Formatting always writes UTC with millisecond
 * precision and a trailing Z. Parsing accepts compact and extended forms, numeric offsets, short
 * or long fractions and a second of 60. Malformed input fails with a message that quotes the text.
 */
package com.moengage.core.internal.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Date
import java.util.GregorianCalendar

/** The in-app messages SDK's ISO-8601 dates: written in UTC at fixed widths, read leniently as RFC 3339. */
class IsoUtilsTest {
    private val instant = Date(1614917229045L)

    @Test
    fun formatsInUtcAndParsesItBack() {
        assertEquals("2021-03-05T04:07:09.045Z", formatToIso8601(instant))
        assertEquals(instant, parseIsoStringToDate("2021-03-05T04:07:09.045Z"))
    }

    @Test
    fun parsesCompactFormsOffsetsFractionsAndLeapSeconds() {
        // The compact form's 05:07 at +01:00 is 04:07 UTC, so the result is the base instant cut
        // to the minute: 1614917229045 less 9045 ms gives 1614917220000.
        assertEquals(Date(1614917220000L), parseIsoStringToDate("20210305T0507+0100"))
        // 09:37:09.5 at +05:30 is 04:07:09.5 UTC, and the one-digit fraction counts as 500 ms.
        assertEquals(Date(1614917229500L), parseIsoStringToDate("2021-03-05T09:37:09.5+05:30"))
        // Six fraction digits are cut to milliseconds, not rounded: .123456 becomes 123 ms.
        assertEquals(Date(1614917229123L), parseIsoStringToDate("2021-03-05T04:07:09.123456-00:00"))
        // A second of 60 is read as 59: the minute's start 1614917220000 plus 59000 gives
        // 1614917279000.
        assertEquals(Date(1614917279000L), parseIsoStringToDate("2021-03-05T04:07:60Z"))
    }

    @Test
    fun bareDateIsLocalMidnight() {
        // With no time part, the result is midnight in the default zone; GregorianCalendar's
        // months are zero-based, so 2 is the third month.
        assertEquals(GregorianCalendar(2021, 2, 5).time, parseIsoStringToDate("2021-03-05"))
    }

    @Test
    fun rejectsMissingOrMalformedZonesAndOutOfRangeFields() {
        // The four texts fail for different reasons: no zone at all, an offset without minutes, an
        // unknown zone letter, and month 13.
        for (text in listOf("2021-03-05T04:07", "2021-03-05T04:07:09+01", "2021-03-05T04:07:09X", "2021-13-05T04:07:09Z")) {
            val error = assertThrows(RuntimeException::class.java) { parseIsoStringToDate(text) }
            assertEquals("Not an RFC 3339 date: $text", error.message)
        }
    }
}
