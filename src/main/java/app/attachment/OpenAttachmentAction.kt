package app.attachment

import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import m2.p1_2
import m2.s3_2

class OpenAttachmentAction(
    private val attachmentState: s3_2<AttachmentTO?>,
    private val dialogVisible: p1_2<Boolean>,
    private val onAttachmentOpened: Function1<AttachmentTO, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // A null attachment skips the callback, but the dialog still closes.
        attachmentState.value?.also(onAttachmentOpened)
        dialogVisible.value = false
    }
}
