/*
 * Adapts the message thread view model into an attachment callback, passing each selected
 * attachment straight to markAttachmentAsSpi.
 */
package app.claims.navigation

import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import valbeza.MessageThreadViewModel

internal class AttachmentSelectedHandler(
    private val viewModel: MessageThreadViewModel,
) : (AttachmentTO) -> Unit {
    override fun invoke(attachment: AttachmentTO) {
        viewModel.markAttachmentAsSpi(attachment)
    }
}
