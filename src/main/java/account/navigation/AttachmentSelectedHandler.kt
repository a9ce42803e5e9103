/*
 * Forwards each selected attachment to the message-thread view model's markAttachmentAsSpi, as a
 * plain function-typed callback.
 */
package account.navigation

import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import valbeza.MessageThreadViewModel

class AttachmentSelectedHandler(private val viewModel: MessageThreadViewModel) :
    (AttachmentTO) -> Unit {
    override fun invoke(attachment: AttachmentTO) {
        viewModel.markAttachmentAsSpi(attachment)
    }
}
