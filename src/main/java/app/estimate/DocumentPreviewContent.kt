/*
 * Renders a document preview sized to the container's width. PDF documents show a loading
 * indicator and ask the caller to load pages at a given pixel size, then show the pages once
 * loading ends. Other documents show the decoded image centred in a 400dp box. The class only
 * reads the state it is given; producing pages or the image is left to the loadDocument callback.
 */
package app.estimate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import app.viewmodel.RetrieveDocumentViewModel
import app.barchart.ui.AppComponents
import kotlin.math.sqrt

internal class DocumentPreviewContent(
    private val document: RetrieveDocumentViewModel.DocumentUiState,
    private val loadDocument: (width: Int, height: Int) -> Unit,
) {

    @Suppress("MagicNumber")
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        // maxWidth is converted from dp to pixels so the callback gets bitmap dimensions; at
        // density 3 a 360dp width becomes 1080, and the height below is then (1080 ×
        // 1.41421356).toInt() = 1527.
        val width = with(density) { scope.maxWidth.toPx() }.toInt()
        // Page height for a 1:√2 aspect ratio
        val height = (width * sqrt(2F)).toInt()

        val defaultBackgroundWhiteModifier = Modifier.background(
            colorResource(R.color.elbeVexBackgroundWhite_Black),
            shape = RectangleShape,
        )

        // The suffix must match exactly, dot and case included, so ".PDF" takes the image branch.
        if (document.fileSuffix == ".pdf") {
            // If loading has ended but pdfPages is null, nothing is drawn.
            if (document.loadingPdf) {
                // The key is constant, so the request runs once each time this branch enters
                // composition, using the width and height of that first composition.
                LaunchedEffect(true) { loadDocument(width, height) }
                AppComponents.LoadingIndicator(
                    message = "Loading Document",
                    modifier = defaultBackgroundWhiteModifier.fillMaxSize(),
                )
            } else
                document.pdfPages?.let { pdfPages -> AppComponents.Document(pdfPages) }
        } else {
            // Entering the scope makes align available for centring the image in the surrounding
            // box.
            with(scope) {
                // A null image draws nothing.
                document.imageDoc?.let { image ->
                    Image(
                        bitmap = image,
                        contentDescription = document.imageDescription,
                        modifier = defaultBackgroundWhiteModifier.size(400.dp, 400.dp)
                            .align(Alignment.Center),
                    )
                }
            }
        }
    }
}
