/*
 * Builds a Gson that writes nulls, parses leniently and reads DateValue through a custom
 * deserializer. The deserializer accepts three shapes: text that Gson's default Date handling
 * parses, an eight-digit yyyyMMdd string, and an object holding a serialized calendar. Each of
 * these becomes a DateValue that keeps only the year, month and day.
 */
package com.quarebex.elbevex.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Calendar
import java.util.Date

object GsonUtil {

    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(DateValue::class.java, DateOnlyDeserializer())
            .serializeNulls()
            .setLenient()
            .create()
    }

    class DateOnlyDeserializer : JsonDeserializer<DateValue> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateValue {

            // Gson's own Date parsing is tried first, except for "yyyyMMdd" strings. A
            // JsonSyntaxException falls back to a "yyyyMMdd" string, then to an object holding "calendar".
            try {
                // Throwing here reuses the catch path below for eight-digit strings, so no
                // separate branch is needed.
                if (json is JsonPrimitive && json.isString && DateValue.datePattern.matcher(json.asString).matches()) {
                    throw JsonSyntaxException("Value is read in format: yyyyMMdd")
                }
                // When the default Date handling cannot parse the value, it throws
                // JsonSyntaxException, and control lands in the catch block.
                val date = context.deserialize<Date>(json, Date::class.java)
                return DateValue(date)
            } catch (e: JsonSyntaxException) {
                // A primitive that is not eight digits, such as a number or other text, ends in
                // IllegalArgumentException from the require below rather than in a
                // JsonParseException.
                if (json is JsonPrimitive) {
                    // Plain string value in "yyyyMMdd" form
                    val value: String? = json.asString
                    val dateValue = DateValue()
                    requireNotNull(value) { "A date value is required and must be in format: yyyyMMdd" }
                    require(DateValue.datePattern.matcher(value).matches()) { "Value must be in format: yyyyMMdd" }
                    // Parsing in GMT yields midnight GMT, and setDate reads its fields in GMT, so
                    // the parsed day does not shift.
                    val dateFormat = DateUtils.createDateFormat("yyyyMMdd", true)
                    val date = if (value.isBlank()) {
                        null
                    } else {
                        try {
                            // SimpleDateFormat is lenient by default, so an out-of-range month
                            // such as 13 rolls over into the next year instead of failing.
                            dateFormat.parse(value)
                        } catch (ignored: ParseException) {
                            null
                        }
                    }
                    if (date == null) {
                        throw IllegalArgumentException("Value must be in format: yyyyMMdd")
                    }
                    dateValue.setDate(date)
                    return dateValue
                }

                // Object value holding a serialized "calendar"; only its month, day and year are kept
                val tempCalendar: Calendar =
                    context.deserialize(json.asJsonObject.get("calendar"), Calendar::class.java)
                val dateValue = DateValue()
                val month = tempCalendar.get(Calendar.MONTH)
                val day = tempCalendar.get(Calendar.DAY_OF_MONTH)
                val year = tempCalendar.get(Calendar.YEAR)
                // A fresh midnight GMT calendar replaces the one that DateValue() created, so the
                // source's time of day is dropped.
                dateValue.calendar = DateUtils.newCalendar().apply {
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.YEAR, year)
                }
                return dateValue
            }
        }
    }
}
