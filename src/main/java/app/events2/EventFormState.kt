/*
 * Holds the editable fields of the event form as Compose state and derives display text,
 * validation messages and combined date-times from them. Dates are stored as millis at UTC
 * midnight and times as TimePickerState. startDateTime and endDateTime join the UTC calendar date
 * with the picked hour and minute in the device zone, then express the result in GMT.
 * toAgentEventItem reads these derived values, and the two range checks compare them. Every
 * mutable holder uses neverEqualPolicy, so each write notifies readers even when the value is
 * unchanged.
 */
package app.events2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import com.quarebex.elbevex.utils.DateUtils
import com.quarebex.elbevex.utils.TimeFormatter
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
class EventFormState() {
    val name: MutableState<String> = mutableStateOf("", neverEqualPolicy())
    val location: MutableState<String> =
        mutableStateOf("", neverEqualPolicy())

    var eventId: String = ""

    //utc time stamp of midnight
    val startMillis: MutableState<Long?> =
        mutableStateOf(null, neverEqualPolicy())

    /**
     * Null until a start date is picked; a new Calendar is created on each recomputation.
     */
    val startDateText: State<String?> = derivedStateOf {
        startMillis.value?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            DateUtils.createDateFormat(pattern = "MMM dd, yyyy", zulu = true).format(calendar.time)
        }
    }
    val startTime: MutableState<TimePickerState?> =
        mutableStateOf(null, neverEqualPolicy())
    /**
     * Null until a start time is picked, independent of whether a date exists.
     */
    val startTimeText: State<String?> = derivedStateOf {
        startTime.value?.let { timeVal ->
            TimeFormatter.format(timeVal)
        }
    }
    //utc time stamp of midnight
    val endMillis: MutableState<Long?> =
        mutableStateOf(null, neverEqualPolicy())

    val endDateText: State<String?> = derivedStateOf {
        endMillis.value?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            DateUtils.createDateFormat("MMM dd, yyyy", zulu = true).format(calendar.time)
        }
    }
    val endTime: MutableState<TimePickerState?> =
        mutableStateOf(null, neverEqualPolicy())
    val endTimeText: State<String?> = derivedStateOf {
        endTime.value?.let { timeVal ->
            TimeFormatter.format(timeVal)
        }
    }

    /**
     * With no end time picked, 00:00 is used. For example, if the UTC date of endMillis is D, the
     * time is 14:30 and the device zone is UTC+2, the result is 12:30 GMT on D. Without endMillis
     * the result is null even if a time is set.
     */
    val endDateTime: State<ZonedDateTime?> = derivedStateOf {
        endMillis.value?.let {
            val h = endTime.value?.hour ?: 0
            val minute = endTime.value?.minute ?: 0
            val utcZone = ZoneId.of("GMT")
            val localZone = ZoneId.systemDefault()

            val zdt = LocalDateTime.of(
                Instant.ofEpochMilli(it).atZone(utcZone).toLocalDate(),
                LocalTime.of(h, minute)
            ).atZone(localZone)
            val zdtUTC = zdt.withZoneSameInstant(utcZone)
            zdtUTC
        }

    }

    /**
     * Uses the same conversion as endDateTime, so a start without a picked time becomes local
     * midnight of its date.
     */
    val startDateTime: State<ZonedDateTime?> = derivedStateOf {
        startMillis.value?.let {
            val h = startTime.value?.hour ?: 0
            val minute = startTime.value?.minute ?: 0
            val utcZone = ZoneId.of("GMT")
            val localZone = ZoneId.systemDefault()
            LocalDateTime.of(
                Instant.ofEpochMilli(it).atZone(utcZone).toLocalDate(),
                LocalTime.of(h, minute)
            ).atZone(localZone)
                .withZoneSameInstant(utcZone)
        }
    }

    /**
     * A plain, non-observable set of the same fields the state holders above keep.
     */
    class EventFormData(
        var name: String = "",
        var location: String = "",
        var startMillis: Long? = null,
        var startTime: TimePickerState? = null,
        var endMillis: Long? = null,
        var endTime: TimePickerState? = null,
        var eventId: String = ""
    )

    /**
     * startDate and endDate are null when no date was picked; the picked times alone are not sent.
     */
    fun toAgentEventItem(): AgentEventItem {
        return AgentEventItem(
            location = location.value,
            startDate = startDateTime.value,
            endDate = endDateTime.value,
            eventName = name.value,
            eventId = eventId
        )
    }

    val showErrors: MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy())

    /**
     * Messages appear only after showErrors is set, so an untouched form shows none; a name of
     * only whitespace also counts as blank.
     */
    val nameError: State<String?> = derivedStateOf {
        if (name.value.isBlank() && showErrors.value) {
            "Event name is required"
        } else null
    }

    val locationError: State<String?> = derivedStateOf {
        if (location.value.isBlank() && showErrors.value) {
            "Event location is required"
        } else null
    }

    fun isEndAfterStart(): Boolean {
        // False when endDateTime or startDateTime is null.
        val start = startDateTime.value ?: return false
        // isAfter is strict, so an end equal to the start returns false.
        return endDateTime.value?.isAfter(start) ?: false
    }

    fun isEndWithin72Hours(): Boolean {
        // When either date is missing the check passes, unlike isEndAfterStart. With both set, an
        // end exactly 72 hours after the start fails, because plusHours(72) then equals the end
        // and isAfter is strict.
        return if (startDateTime.value != null && endDateTime.value != null) {
            startDateTime.value?.plusHours(72)?.isAfter(endDateTime.value) ?: false
        } else {
            true
        }
    }
}
