/*
 * Maps the event-list JSON payload into AgentEventItem objects for display. Each Event keeps the
 * raw strings, and createEventItem turns them into an item with defaults and parsed date-times.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import com.quarebex.elbevex.network.DaslResponseBody

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class EventListTO : DaslResponseBody<EventListTO.PayloadTO>() {

    class PayloadTO {
        var events: List<Event>? = null
            private set
    }

    class Event {
        var eventName: String? = null
            private set
        var location: String? = null
            private set
        var startDateTime: String? = null
            private set
        var endDateTime: String? = null
            private set
        var id: String? = null
            private set

        /**
         * Any missing field gets a fallback value. The derived flags and the date string are then
         * computed from this first item and applied through copy, because those helpers need the
         * filled-in item.
         */
        fun createEventItem(): AgentEventItem {
            val eventItem: AgentEventItem
            val item = AgentEventItem(
                location = location ?: "Not applicable",
                startDate = getStartDateTimeZoned() ?: ZonedDateTime.now(),
                endDate = getEndDateTimeZoned() ?: ZonedDateTime.now(),
                eventName = eventName ?: "Not applicable",
                eventId = id ?: ""
            )
            eventItem = item.copy(
                isCurrentEvent = AgentEventItem.getIfCurrentEvent(item),
                isPastEvent = AgentEventItem.isEventInPast(item),
                eventDateString = AgentEventItem.createDateString(item)
            )
            return eventItem
        }

        /**
         * A string ending in Z, such as "…T09:30:00Z", is parsed as an instant in UTC. Any other
         * string needs an explicit offset such as "+02:00". A malformed value throws
         * DateTimeParseException and is not caught here.
         */
        private fun getStartDateTimeZoned(): ZonedDateTime? {
            val dateTimeString: String? = startDateTime
            return if (dateTimeString != null) {
                if (dateTimeString.endsWith("Z")) {
                    ZonedDateTime.parse(dateTimeString, DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC))
                } else {
                    ZonedDateTime.parse(dateTimeString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                }
            } else {
                null
            }
        }

        /**
         * This follows the same rules as getStartDateTimeZoned, applied to endDateTime.
         */
        private fun getEndDateTimeZoned(): ZonedDateTime? {
            val dateTimeString: String? = endDateTime
            return if (dateTimeString != null) {
                if (dateTimeString.endsWith("Z")) {
                    ZonedDateTime.parse(dateTimeString, DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC))
                } else {
                    ZonedDateTime.parse(dateTimeString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                }
            } else {
                null
            }
        }
    }
}
