/*
 * Renders every page of a PDF file into bitmaps of one fixed size and publishes them all at once
 * into the view model's state, clearing loadingPdf. The class wraps that work as a function taking
 * a CoroutineScope and does nothing when the file is null.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.flow.update
import java.io.File

private suspend fun createPdf(
    file: File,
    width: Int,
    height: Int,
    uiModel: RetrieveDocumentViewModel
) {
    val parcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    val pdfRenderer = PdfRenderer(parcelFileDescriptor)
    // Pages are collected in a fresh list and handed over once at the end, so the screen never
    // sees a partly filled list.
    val pages = SnapshotStateList<ImageBitmap>()
    // Closing the renderer also closes its file descriptor, whether or not every page renders.
    pdfRenderer.use {
        (0 until pdfRenderer.pageCount).forEach { i ->
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Each page is closed before the next is opened, because PdfRenderer allows only one
            // open page at a time.
            pdfRenderer.openPage(i).use { page ->
                page.render(
                    bitmap,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                )
            }
            pages.add(bitmap.asImageBitmap())
        }
    }
    // If opening or rendering throws, this update is never reached and loadingPdf stays true.
    uiModel.uiState.update {
        it.copy(
            pdfPages = pages,
            loadingPdf = false
        )
    }
}

/** Renders the downloaded PDF's pages at the given size, as the document screen asks once it knows its width. */
class CreatePdfCoroutine(
    private val file: File?,
    private val width: Int,
    private val height: Int,
    private val uiModel: RetrieveDocumentViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        file?.let { createPdf(it, width, height, uiModel) }
    }
}
