/*
 * Holds date and time helpers. newCalendar gives a lenient GMT calendar with Monday as the first
 * weekday and its time set to midnight. createDateFormat builds a SimpleDateFormat in the default
 * locale, set to either GMT or the device zone. formatTime renders a zoned time in the device
 * zone, using the shorter form for whole hours.
 */
package com.quarebex.elbevex.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    fun newCalendar(): Calendar {
        // This starts from the current instant in GMT. Zeroing HOUR with AM_PM set to AM, plus
        // minutes, seconds and milliseconds, leaves midnight of today's GMT date.
        return Calendar.getInstance(timeZoneFor(true)).apply {
            isLenient = true
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DST_OFFSET, 0)
            set(Calendar.HOUR, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.AM_PM, Calendar.AM)
        }
    }

    fun formatTime(time: ZonedDateTime?): String {
        val timeFormat: DateFormat = createDateFormat("h:mm a", false)
        val timeFormatHour: DateFormat = createDateFormat("h a", false)

        val timeValue = when {
            time == null -> ""

            // Whole hours drop the minutes: in an English locale 3:00 PM gives "3 PM" and then "3
            // p.m.", while 3:05 PM gives "3:05 p.m.". A null time yields an empty string.
            time.minute == 0 -> {
                timeFormatHour.format(Date.from(time.toInstant()))
            }

            else -> {
                timeFormat.format(Date.from(time.toInstant()))
            }
        }

        // Show the day period as "a.m."/"p.m." instead of "AM"/"PM"
        return timeValue
            .replace("AM", "a.m.", false)
            .replace("PM", "p.m.", false)
    }

    fun createDateFormat(
        pattern: String,
        zulu: Boolean,
    ): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale.getDefault()).apply {
            timeZone = timeZoneFor(zulu)
        }
    }

    fun timeZoneFor(zulu: Boolean): TimeZone {
        return if (zulu) TimeZone.getTimeZone("GMT")
        else TimeZone.getDefault()
    }
}
