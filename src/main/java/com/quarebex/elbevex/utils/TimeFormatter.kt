package com.quarebex.elbevex.utils

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

/** Times of day and event days as the event screens show them. */
object TimeFormatter {

    /** A picked time of day in DateUtils' form: "9:30 AM", or "9 AM" on the hour. */
    @OptIn(ExperimentalMaterial3Api::class)
    fun format(time: TimePickerState): String =
        DateUtils.formatTime(ZonedDateTime.of(LocalDate.now(), LocalTime.of(time.hour, time.minute), ZoneId.systemDefault()))

    /**
     * Formats a day in one of java.text.DateFormat's styles (FULL = 0 … SHORT = 3), in US English;
     * outputFormat is the date form the claim screens show (MM/dd/yyyy).
     */
    class DataFormatHelper(style: Int = DateFormat.MEDIUM) {
        val formatter: DateFormat = DateFormat.getDateInstance(style, Locale.US)
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    }
}
