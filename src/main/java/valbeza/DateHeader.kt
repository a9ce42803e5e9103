package valbeza

/** A day label in a message thread, above the first message of that day. */
data class DateHeader(val date: String)
