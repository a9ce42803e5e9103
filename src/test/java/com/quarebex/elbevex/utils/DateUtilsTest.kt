/*
 * Checks DateUtils.formatTime output under a fixed UTC default zone and US default locale.
 */
package com.quarebex.elbevex.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.TimeZone

class DateUtilsTest {
    @Test
    fun formatTimeDropsZeroMinutesAndSpellsDayPeriod() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        // On the hour the minutes are dropped (15:00 becomes 3 p.m.); otherwise they are kept
        // (9:05 becomes 9:05 a.m.).
        val at = { h: Int, m: Int -> ZonedDateTime.of(2026, 1, 5, h, m, 0, 0, ZoneId.of("UTC")) }
        assertEquals("3 p.m.", DateUtils.formatTime(at(15, 0)))
        assertEquals("9:05 a.m.", DateUtils.formatTime(at(9, 5)))
        assertEquals("", DateUtils.formatTime(null))
    }
}
