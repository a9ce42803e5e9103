/*
 * Download callback that asks the view model to fetch an attachment for a session and message,
 * then raises the shared loading flag for the UI.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import valbeza.AttachmentViewModel
import valbeza.MessageBubble
import valbeza.ViewableAttachment

class SendAttachmentAction(
    private val sender: AttachmentViewModel,
    private val loadingState: MutableState<Boolean>,
) : (
    String?,
    Int,
    ViewableAttachment,
    MessageBubble,
) -> Unit {
    override fun invoke(
        sessionId: String?,
        index: Int,
        attachment: ViewableAttachment,
        message: MessageBubble,
    ) {
        // A missing attachment or key is passed on as an empty string rather than skipping the
        // download.
        sender.downloadAttachment(
            sessionId,
            index,
            attachment.attachment?.key ?: "",
            message.date,
            message,
        )
        loadingState.value = true
    }
}
