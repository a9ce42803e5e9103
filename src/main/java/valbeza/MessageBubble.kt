package valbeza

import com.quarebex.elbevex.utils.DateUtils
import java.time.ZonedDateTime

/**
 * Only body and date are non-null; other text fields may be absent.
 */
data class MessageBubble(val id: String?, val nameOfSender: String?,
                         val body: String, val isSender: Boolean,
                         val attachment: List<ViewableAttachment>?, val date: String, val interactingAgent: String?) {
    /** The time shown above a sent message ("3:20 p.m."); date stays the server's, which a download sends back. */
    val timestamp: String? get() = runCatching { DateUtils.formatTime(ZonedDateTime.parse(date)) }.getOrNull()
}
