/*
 * Opens the attachment held in attachmentState and then closes the dialog.
 */
package app.attachment

import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class OpenAttachmentAction(
    private val attachmentState: State<AttachmentTO?>,
    private val dialogVisible: MutableState<Boolean>,
    private val onAttachmentOpened: Function1<AttachmentTO, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // The value is read when the action is invoked; if it is null nothing opens, but the
        // dialog still closes.
        attachmentState.value?.also(onAttachmentOpened)
        dialogVisible.value = false
    }
}
