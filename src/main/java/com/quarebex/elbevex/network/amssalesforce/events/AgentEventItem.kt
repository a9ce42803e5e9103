/*
 * Models an agent event with a name, location and start and end ZonedDateTime, and turns it into
 * what each consumer needs. The companion object builds a readable date string and judges whether
 * the event is current or past against the clock. The instance methods turn the same dates into
 * GMT text for create and update request bodies, adding the office id from SessionManager.
 * createEditingEvent loads the dates into an EventFormState in the device zone. The Gson-mapped
 * startDateTime and endDateTime strings are body properties, so equals, hashCode and copy ignore
 * them.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import app.events2.EventFormState
import com.google.gson.annotations.SerializedName
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.DateUtils
import com.quarebex.elbevex.utils.TimeFormatter
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Start and end default to the moment each item is built, so a default item lasts zero time.
 */
data class AgentEventItem (
        val location: String = "Not applicable",
        var startDate: ZonedDateTime? = ZonedDateTime.now(),
        var endDate: ZonedDateTime? =  ZonedDateTime.now(),
        val eventName: String = "Not applicable",
        var isCurrentEvent: Boolean? = null,
        var isPastEvent: Boolean? = null,
        var eventId: String? = null,
        var eventDateString: String? = null

)
{

    companion object {

        private const val EVENT_DATE_FORMATTING = "MMM d, yyyy"


        /**
         * Returns "Not applicable" when either date is null. Otherwise it takes the single-day
         * form "start from startTime to endTime" when dayOfYear matches, ignoring the year, and
         * else the form "start at startTime to end at endTime".
         */
        fun createDateString(item: AgentEventItem): String? {
            var result = "Not applicable"

            if (item.endDate != null && item.startDate != null)
            {
                val start = item.singleDayFormatter.formatter.format(Date.from(item?.startDate?.toInstant()))
                val end = item.singleDayFormatter.formatter.format(Date.from(item?.endDate?.toInstant()))
                val startTime = DateUtils.formatTime(item?.startDate)
                val endTime = DateUtils.formatTime(item?.endDate)

                if (item.endDate?.dayOfYear == item?.startDate?.dayOfYear) {

                    var timeString = "$startTime to $endTime"

                    // Identical times: keep only the part of the start time before its first space
                    if (startTime.trim().trimStart() == endTime.trim().trimStart())
                    {
                        // For example, if both times read "10:00 AM", the space sits at index 5,
                        // so the text becomes "10:00 to 10:00 AM". Without a space, the whole
                        // start time is kept.
                        val firstSpacePos = startTime.indexOf(" ")

                        var startTimeUpdated = startTime

                        if (firstSpacePos != -1) {

                            startTimeUpdated = startTime.substring(0, firstSpacePos)
                        }

                        timeString = "${startTimeUpdated.trim()} to ${endTime.trim()}"
                    }

                    result ="$start from $timeString"
                } else {
                    result = "$start at $startTime to $end at $endTime"
                }
            }

            return result
        }


        /**
         * True only when both dates are set and now lies strictly between them.
         * ZonedDateTime.now() is called twice, so the two checks may see slightly different
         * instants.
         */
        fun getIfCurrentEvent(item: AgentEventItem): Boolean
        {
            var result = false

            if (item.endDate != null && item.endDate?.isAfter(ZonedDateTime.now()) == true &&
                    item.startDate != null && item.startDate?.isBefore(ZonedDateTime.now()) == true)
            {
                result = true
            }

            return result

        }


        /**
         * A null end counts as past. An end exactly equal to now is not past, and the start date
         * plays no part.
         */
        fun isEventInPast(item: AgentEventItem): Boolean
        {
            var result = false

            if (item.endDate == null || item.endDate?.isBefore(ZonedDateTime.now()) == true)
            {
                result = true
            }

            return result
        }
    }



    /**
     * Filled by Gson from the "endDateTime" key. Nothing in these files reads it.
     */
    @SerializedName("endDateTime")
    var endDateTimeString: String? = null

    @SerializedName("startDateTime")
    var startDateTimeString: String? = null

    /**
     * Built once per item and used by createDateString to format the start and end dates.
     */
    val singleDayFormatter = TimeFormatter.DataFormatHelper(0)

    // endDate/startDate
    fun createBackendBody(): CreateEventProviderBody {

        val eventName = this.eventName
        val location = this.location
        val startDateTime = this.startDate?.toInstant()?.let {
            val tz = TimeZone.getTimeZone("GMT")
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)
                .apply {
                    timeZone = tz }
                .format(this?.startDate?.toInstant()?.let { Date.from(it) })
                .replace(" ", "T") }
        ?:"" // TODO: Error handling?

        val endDateTime = this.endDate?.toInstant()?.let {
            val tz = TimeZone.getTimeZone("GMT")
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)
                .apply {
                    timeZone = tz }
                .format(this.endDate?.toInstant()?.let { Date.from(it) })
                .replace(" ", "T") }
        ?:"" // TODO: Error handling?

        val ownerId = SessionManager.officeId ?:""

       return CreateEventProviderBody(eventName, location, startDateTime, endDateTime, ownerId)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    fun createEditingEvent(): EventFormState {
        val initialData = EventFormState.EventFormData().also {
            it.name = eventName
            it.location = location

            val start = startDate ?: ZonedDateTime.now()
            val displayStart = start.withZoneSameInstant(ZoneId.systemDefault())
            it.startMillis = displayStart.truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli()
            it.startTime = TimePickerState(displayStart.hour, displayStart.minute, false)

            val end = endDate ?: ZonedDateTime.now()
            val displayEnd = end.withZoneSameInstant(ZoneId.systemDefault())
            it.endMillis = displayEnd.truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli()
            it.endTime = TimePickerState(displayEnd.hour, displayEnd.minute, false)

            it.eventId = eventId ?: ""
        }

        val state = EventFormState().also { formState ->
            formState.name.value = initialData.name
            formState.location.value = initialData.location
            formState.startMillis.value = initialData.startMillis
            formState.startTime.value = initialData.startTime
            formState.endMillis.value = initialData.endMillis
            formState.endTime.value = initialData.endTime
            formState.eventId = initialData.eventId
        }

        return state
    }

    // endDate/startDate
    fun createUpdateBackendBody(): UpdateEventProvider.EditEventProviderBody {

        val eventName = this.eventName
        val location = this.location
        val startDateTime = this.startDate?.toInstant()?.let {
            val tz = TimeZone.getTimeZone("GMT")
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)
                    .apply {
                        timeZone = tz }
                    .format(this?.startDate?.toInstant()?.let { Date.from(it) })
                    .replace(" ", "T") }
                ?:"" // TODO: Error handling?

        val endDateTime = this.endDate?.toInstant()?.let {
            val tz = TimeZone.getTimeZone("GMT")
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)
                    .apply {
                        timeZone = tz }
                    .format(this.endDate?.toInstant()?.let { Date.from(it) })
                    .replace(" ", "T") }
                ?:"" // TODO: Error handling?

        val ownerId = SessionManager.officeId ?:""

        val eventId = this.eventId ?:""

        return UpdateEventProvider.EditEventProviderBody(eventName, location, startDateTime, endDateTime, ownerId, eventId)
    }
}
