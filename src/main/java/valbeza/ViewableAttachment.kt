package valbeza

import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO

/**
 * One attachment of a message bubble; it can be opened while it has a key to ask its media URL by.
 */
data class ViewableAttachment(val attachment: AttachmentTO?) {
    val isAvailable: Boolean
        get() = !attachment?.key.isNullOrBlank()
}
