/*
 * Wraps showAttachmentSender so callers can pass a non-null attachment callback.
 */
package app.attachment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO

/** The mark-as-SPI dialog for the attachment in attachmentState. */
@Composable
fun AttachmentDialogContent(
    attachmentState: State<AttachmentTO?>,
    onDismiss: () -> Unit,
    onAttachmentSelected: (AttachmentTO) -> Unit,
) {
    // If showAttachmentSender passes null, the callback does nothing; only a non-null attachment
    // reaches onAttachmentSelected.
    showAttachmentSender(attachmentState, { it?.let(onAttachmentSelected) }, onDismiss)
}
