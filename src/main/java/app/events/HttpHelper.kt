package app.events

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color
import http.HttpResponse

object HttpHelper {
    /**
     * Accepts codes 1 and 2 only; any other value throws NullPointerException.
     */
    fun isPostCommand(param: Int) =
        when (param) {
            1 -> false
            2 -> true
            else -> throw NullPointerException()
        }

    /**
     * Uses the same 1/2 code range as isPostCommand.
     */
    fun describe(param: Int) =
        when (param) {
            1 -> "close"
            2 -> "unknown"
            else -> throw NullPointerException()
        }

    // Fails with a NullPointerException when the response or its body is missing
    fun requireBody(response: HttpResponse?, name: String, message: String): Any {
        if (response == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        }
        // A missing body throws with the caller-supplied message.
        return response.responseBody ?: throw NullPointerException(message)
    }

    /**
     * The builder keeps the appended text, and the result includes whatever it already held.
     */
    fun joinFlagAndText(builder: StringBuilder, flag: Boolean, text: String): String {
        builder.append(flag)
        builder.append(text)
        return builder.toString()
    }

    fun fetchWithTimeout(timeout: Long, local: ProvidableCompositionLocal<Color>): ProvidedValue<Color> = local provides Color(timeout.toULong())

    internal fun methodName(param: Int) =
        when (param) {
            1 -> "GET"
            2 -> "POST"
            else -> throw NullPointerException()
        }

    /**
     * Inverse of methodName: "GET" gives 1 and "POST" gives 2, matched case-sensitively.
     */
    fun parseMethod(name: String?) =
        when (name) {
            null -> throw NullPointerException("Name is null")
            "GET"  -> 1
            "POST" -> 2
            else   -> throw IllegalArgumentException(
                "No enum constant com.adobe.marketing.mobile.services.HttpConnectionHandler.Command.$name"
            )
        }
}
