/*
 * Handles selection of an attachment in a message bubble. It asks the view model to download that
 * attachment, then raises the shared flag so observers of the state know a download was requested.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import valbeza.AttachmentViewModel
import valbeza.MessageBubble
import valbeza.ViewableAttachment

internal class AttachmentSelectHandler(
    private val messageSender: AttachmentViewModel,
    private val sentFlag: MutableState<Boolean>
) : Function4<String, Int, ViewableAttachment, MessageBubble, Unit> {
    override fun invoke(
        sessionId: String,
        index: Int,
        attachment: ViewableAttachment,
        message: MessageBubble
    ) {
        // A null attachment or a null key becomes an empty string, so the download call always
        // gets a non-null key.
        val key = attachment.attachment?.key.orEmpty()
        messageSender.downloadAttachment(sessionId, index, key, message.date, message)
        sentFlag.value = true
    }
}
