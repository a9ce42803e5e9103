/*
 * Shows a PDF attachment sized to the width available to it. On first composition it reports a
 * page size in pixels, derived from the maximum width. While the page bitmaps are null it shows a
 * loading indicator. Once they are present it lists the pages and places AttachmentContent with
 * the same attachment state, click callback and logger.
 */
package app.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.PdfPageList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import kotlin.math.sqrt

internal class PdfViewerContent(
    private val onSizeChanged: (Int, Int) -> Unit,
    private val pdfState: State<SnapshotStateList<ImageBitmap>?>,
    private val attachment: State<AttachmentTO?>,
    private val onAttachmentClick: (AttachmentTO?) -> Unit,
    private val logger: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        // maxWidth is in dp, so it is converted with the current density and truncated to whole
        // pixels.
        val widthPx = with(density) { scope.maxWidth.toPx().toInt() }
        // Page height for a 1:√2 paper ratio
        val heightPx = (widthPx * sqrt(2f)).toInt()

        // The constant key runs this effect once per entry into composition, so later width
        // changes are not reported again.
        LaunchedEffect(true) {
            // For example, a width of 1000 px reports a height of 1414 px (1000 × 1.4142,
            // truncated).
            onSizeChanged(widthPx, heightPx)
        }

        // Reading pdfState.value here means the view recomposes when the page list is set or
        // cleared.
        val pages = pdfState.value
        if (pages != null) {
            PdfPageList(pages) {
                AttachmentContent(attachment, onAttachmentClick, logger)()
            }
        } else {
            AppComponents.LoadingIndicator(
                message = "Loading PDF",
                modifier = Modifier
                    .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
                    .fillMaxSize()
            )
        }
    }
}
