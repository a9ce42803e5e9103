/*
 * Draws the attachment sender as a callable composable class. On each composition it builds a
 * fresh ReportEventSecondary over the logger and hands it, with the attachment state and click
 * callback, to showAttachmentSender.
 */
package app.attachment

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import app.analytics.ScreenViewTracker

internal class AttachmentContent(
    private val attachments: State<AttachmentTO?>,
    private val onAttachmentClick: (AttachmentTO?) -> Unit,
    private val logger: ScreenViewTracker,
) {
    @Composable
    operator fun invoke() {
        val trackAction = ReportEventSecondary(logger)
        showAttachmentSender(attachments, onAttachmentClick, trackAction)
    }
}
