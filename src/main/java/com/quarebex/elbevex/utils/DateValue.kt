/*
 * Keeps a date with no time of day in a GMT calendar set to midnight. setDate copies only the
 * year, month and day of a Date into a fresh calendar from DateUtils.newCalendar. format renders
 * that calendar in GMT with any pattern, and equals and hashCode depend on the calendar alone.
 */
package com.quarebex.elbevex.utils

import java.io.Serializable
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class DateValue : Serializable {
    constructor() {
        calendar = Calendar.getInstance(DateUtils.timeZoneFor(true)).apply {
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

    constructor(date: Date?) {
        calendar = Calendar.getInstance(DateUtils.timeZoneFor(true)).apply {
            isLenient = true
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DST_OFFSET, 0)
            set(Calendar.HOUR, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.AM_PM, Calendar.AM)
        }
        // The calendar just built is replaced by setDate, which throws IllegalArgumentException
        // for a null date.
        setDate(date)
    }

    companion object {
        /**
         * This pattern is used with matches(), so the whole string must be exactly eight digits; a
         * seven-digit string or one with dashes fails.
         */
        @JvmField
        val datePattern: Pattern = Pattern.compile("[0-9]{8}")
    }

    @JvmField
    var calendar: Calendar?

    fun format(pattern: String): String? {
        val dateFormat: DateFormat = DateUtils.createDateFormat(pattern, true)
        // The calendar is cloned, so computing the time leaves the stored calendar untouched.
        val time = (calendar!!.clone() as Calendar).time
        return if (time == null) null else dateFormat.format(time)
    }

    /** The year, the month counted from 1 and the day of the month. */
    fun year(): Int = calendar!!.get(Calendar.YEAR)

    fun month(): Int = calendar!!.get(Calendar.MONTH) + 1

    fun day(): Int = calendar!!.get(Calendar.DAY_OF_MONTH)

    // The same three values in the property form other callers read.
    val year: Int get() = year()
    val month: Int get() = month()
    val day: Int get() = day()
    val dayOfMonth: Int get() = day()

    fun setDate(date: Date?) {
        requireNotNull(date) { "Date is required" }
        // The fields are read from a GMT calendar, so the kept date is the instant's GMT calendar
        // day, which can differ by one from the device's local day.
        val source = DateUtils.newCalendar()
        source.time = date
        val month = source.get(Calendar.MONTH)
        val day = source.get(Calendar.DAY_OF_MONTH)
        val year = source.get(Calendar.YEAR)
        // Because only the month, day and year are set on a fresh midnight calendar, the time
        // stays at 00:00:00.000 GMT.
        calendar = DateUtils.newCalendar().apply {
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.YEAR, year)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        other as DateValue
        if (calendar == null) {
            if (other.calendar != null) return false
        } else if (calendar != other.calendar) return false
        return true
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + (calendar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(javaClass.name)
        builder.append("[value=")
        builder.append(format("yyyyMMdd") ?: "")
        builder.append(";] -> ")
        builder.append(format("MMM d, yyyy"))
        return builder.toString()
    }
}
