/*
 * Converts between java.util.Date and ISO 8601 / RFC 3339 text. Formatting always writes UTC with
 * milliseconds. Parsing moves one position index through the string: parseInt reads fixed-width
 * digit fields, checkOffset makes separators optional, and the zone suffix is resolved last. A
 * date with no time part and nothing after it is built in the default time zone; any other input
 * must end with 'Z' or a numeric offset. Index and argument errors raised during parsing are
 * rethrown as RuntimeException naming the input.
 */
package com.moengage.core.internal.utils

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow

/**
 * Output always has 24 characters for a four-digit year, matching the builder capacity, e.g.
 * "2021-03-04T05:06:07.008Z", because every field is zero-padded and the zone is fixed to GMT.
 */
internal fun formatToIso8601(date: Date): String {
    val calendar = GregorianCalendar(TIMEZONE_Z, Locale.US)
    calendar.time = date

    val result = StringBuilder(24)
    result.padInt( calendar.get(Calendar.YEAR), 4)
    result.append('-')
    result.padInt(calendar.get(Calendar.MONTH) + 1, 2)
    result.append('-')
    result.padInt(calendar.get(Calendar.DAY_OF_MONTH), 2)
    result.append('T')
    result.padInt(calendar.get(Calendar.HOUR_OF_DAY), 2)
    result.append(':')
    result.padInt(calendar.get(Calendar.MINUTE), 2)
    result.append(':')
    result.padInt(calendar.get(Calendar.SECOND), 2)
    result.append('.')
    result.padInt(calendar.get(Calendar.MILLISECOND), 3)
    result.append('Z')
    return result.toString()
}

internal fun parseIsoStringToDate(date: String): Date {
    return try {
        var pos = 0

        var year = date.parseInt(pos, pos + 4)
        pos += 4
        // The dash is skipped only if present, so both "2021-03-04" and "20210304" reach the same
        // month and day offsets.
        if (checkOffset(date, pos, '-')) {
            pos += 1
        }

        var month = date.parseInt(pos, pos + 2)
        pos += 2
        if (checkOffset(date, pos, '-')) {
            pos += 1
        }

        var day = date.parseInt(pos, pos + 2)
        pos += 2

        var hour = 0
        var minutes = 0
        var millisecond = 0
        var seconds = 0

        val hasTime = checkOffset(date, pos, 'T')

        // A bare date such as "2021-03-04" ends at pos 10, so it becomes midnight in the device's
        // default zone rather than UTC.
        if (!hasTime && (date.length <= pos)) {
            val calendar = GregorianCalendar(year, month - 1, day)
            calendar.time
        } else {
            // The pre-increment in the hour read skips the 'T' before taking two digits.
            if (hasTime) {
                // Common Case of YYYY-MM-DDTHH:mm:ss.SSS
                hour = date.parseInt(++pos, pos + 2)
                pos += 2

                if (checkOffset(date, pos, ':')) {
                    pos += 1
                }

                minutes = date.parseInt(pos, pos + 2)
                pos += 2

                if (checkOffset(date, pos, ':')) {
                    pos += 1
                }

                if (date.length > pos) {

                    // optional seconds field
                    val currentChar = date[pos]
                    // If the minutes are followed directly by a zone sign or 'Z', seconds stay 0.
                    if (currentChar != 'Z' && currentChar != '+' && currentChar != '-') {
                        seconds = date.parseInt(pos, pos + 2)
                        // Leap seconds are clamped because the calendar below is non-lenient and
                        // would reject 60.
                        if (seconds in 60..62) {
                            seconds = 59
                        }

                        pos += 2
                        // optional milliseconds
                        if (checkOffset(date, pos, '.')) {
                            pos += 1
                            // Example ".5Z": endOffset and parseEndOffset are both pos+1, fraction
                            // is 5, and millisecond is 10^2*5 = 500. With ".123456Z" only "123" is
                            // parsed, giving 123, but pos still jumps past all six digits.
                            val endOffset = indexOfNonDigit(date, pos + 1)
                            val parseEndOffset = minOf(endOffset, pos + 3)
                            val fraction = date.parseInt(pos, parseEndOffset)
                            millisecond = (10.0.pow((3 - (parseEndOffset - pos))) * fraction).toInt()
                            // time zone indicator follows all fraction digits
                            pos = endOffset
                        }
                    }
                }
            }
            // require throws IllegalArgumentException, which the catch below wraps.
            require(date.length > pos) { "No time zone indicator" }
            val timezone: TimeZone
            val timezoneIndicator = date[pos]

            if (timezoneIndicator == 'Z') {
                timezone = TIMEZONE_Z
            } else if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                val timezoneOffset = date.substring(pos)
                // Zero offsets map straight to GMT without a lookup.
                if ("+0000" == timezoneOffset || "+00:00" == timezoneOffset) {
                    timezone = TIMEZONE_Z
                } else {
                    val id = "$GMT_ID$timezoneOffset"
                    timezone = TimeZone.getTimeZone(id)
                    val act = timezone.id
                    // TimeZone.getTimeZone reports "+0100" as "GMT+01:00", so colons are removed
                    // before comparing; an unrecognised ID resolves to plain "GMT", which matches
                    // neither form and is rejected.
                    if (act != id) {
                        // Canonical version has colons, but we may be given one without.
                        val cleaned = act.replace(":", "")
                        // one simple case: "+01:00" vs "+0100":
                        if (cleaned != id) {
                            throw IndexOutOfBoundsException(
                                "Mismatching time zone indicator: " + id + " given, resolves to "
                                        + timezone.id
                            )
                        }
                    }
                }
            } else {
                throw IndexOutOfBoundsException("Invalid time zone indicator '$timezoneIndicator'")
            }

            val calendar = GregorianCalendar(timezone)
            // Non-lenient mode makes out-of-range fields such as month 13 throw
            // IllegalArgumentException when the time is read.
            calendar.isLenient = false
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, seconds)
            calendar.set(Calendar.MILLISECOND, millisecond)
            calendar.time
        }
    } catch (ex: IndexOutOfBoundsException) {
        throw RuntimeException("Not an RFC 3339 date: $date", ex)
    } catch (ex: IllegalArgumentException) {
        // NumberFormatException from parseInt is a subclass of IllegalArgumentException, so bad
        // digits are also reported through this branch.
        throw RuntimeException("Not an RFC 3339 date: $date", ex)
    }
}

/**
 * Left-pads with zeros up to length, e.g. 7 with length 2 gives "07"; longer values are appended
 * in full, never truncated.
 */
private fun StringBuilder.padInt(value: Int, length: Int) {
    val strValue = value.toString()
    for (i in length - strValue.length downTo 1) {
        append('0')
    }
    append(strValue)
}

/**
 * Returns false past the end of the string, so a missing separator at the end is not an error.
 */
private fun checkOffset(value: String, offset: Int, expected: Char): Boolean {
    return (offset < value.length) && value[offset] == expected
}

/**
 * Returns the string length when every character from startIndex on is a digit.
 */
private fun indexOfNonDigit(string: String, startIndex: Int): Int {
    for (i in startIndex until string.length) {
        val c = string[i]
        if (c < '0' || c > '9') return i
    }
    return string.length
}

/**
 * An empty range (beginIndex equal to endIndex) returns 0. For "42", result goes -4, then -42, and
 * is negated to 42.
 */
@Throws(NumberFormatException::class)
private fun String.parseInt(beginIndex: Int, endIndex: Int): Int {
    // Mimics Integer.parseInt, but verifying that all characters are digits and does not account for '+' or '-'.
    if (beginIndex < 0 || endIndex > this.length || beginIndex > endIndex) {
        throw NumberFormatException(this)
    }

    // Accumulating negative values using subtraction purely to be able to parse Int.MIN_VALUE.
    var i = beginIndex
    var result = 0
    if (i < endIndex) {
        val digit = this[i++].digitToIntOrNull() ?: -1
        if (digit < 0) {
            throw NumberFormatException("Invalid number: " + this.substring(beginIndex, endIndex))
        }
        result = -digit
    }
    while (i < endIndex) {
        val digit = this[i++].digitToIntOrNull() ?: -1
        if (digit < 0) {
            throw NumberFormatException("Invalid number: " + this.substring(beginIndex, endIndex))
        }
        result *= 10
        result -= digit
    }
    return -result
}


private const val GMT_ID = "GMT"
/**
 * Shared by the formatter and by every 'Z' or zero-offset parse.
 */
private val TIMEZONE_Z: TimeZone = TimeZone.getTimeZone(GMT_ID)
