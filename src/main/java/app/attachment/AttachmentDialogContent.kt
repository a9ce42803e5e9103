package app.attachment

import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import m2.s3_2

class AttachmentDialogContent(
    private val flags: Int,
    private val attachmentState: s3_2<AttachmentTO?>,
    private val onDismiss: Function0<Unit>,
    private val onAttachmentSelected: Function1<AttachmentTO, Unit>,
) : Function2<m2.j, Int, Unit> {
    override fun invoke(
        composer: m2.j,
        changed: Int,
    ) {
        // Ignores changed and always sets bit 1 on flags before passing it on. For example, flags
        // 4 becomes 5.
        showAttachmentSender(
            com.google.gson.internal.c_2.o(flags or 1),
            composer,
            attachmentState,
            onDismiss,
            onAttachmentSelected,
        )
    }
}
