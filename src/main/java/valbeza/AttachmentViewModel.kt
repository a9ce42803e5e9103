/*
 * Turns a tapped attachment into a request for its media URL. For a key ending in .pdf it then
 * copies the file into the app cache, and once the screen gives a size it renders every page to a
 * bitmap. selectedAttachment, attachmentContent, attachmentError and isAttachmentLoading are the
 * LiveData the screen observes. Each download clears the first three and sets loading, and the
 * response handlers or fetchPdf clear loading again. loadAttachment does anything only after
 * fetchPdf has stored a file, and errors go to DaslErrorViewModel rather than into this state.
 */
package valbeza

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import com.quarebex.elbevex.network.amssfconnect.message.attachment.DownloadAttachmentTO
import com.quarebex.elbevex.network.amssfconnect.message.attachment.MarkSPIProvider
import com.quarebex.elbevex.network.amssfconnect.message.attachment.MarkSPITO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import http.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * The attachment viewer of an SF Connect conversation: asks the media URL of the attachment picked
 * in a message, fetches a PDF to a local file and draws its pages, and marks an attachment as
 * holding sensitive personal information (SPI).
 */
class AttachmentViewModel(
    application: Application,
    private val requestFactory: ValbeZaRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
) : AndroidViewModel(application) {

    /** The attachment shown, with its media URL; null while none is open or after it was marked SPI. */
    val selectedAttachment = MutableLiveData<AttachmentTO?>()

    /** The pages of a PDF attachment, drawn by [loadAttachment]. */
    val attachmentContent = MutableLiveData<SnapshotStateList<ImageBitmap>>()

    /**
     * Set when a download starts and cleared when the URL answer fails, when it names a non-PDF,
     * or when the PDF copy ends; rendering pages does not touch it.
     */
    val isAttachmentLoading = MutableLiveData(false)

    /** The local copy of a PDF attachment; stays null while it is fetched and when fetching failed. */
    val attachmentError = MutableLiveData<File?>()

    fun selectAttachment(attachment: ViewableAttachment) {
        // A ViewableAttachment without an attachment is ignored.
        val to = attachment.attachment ?: return
        // A missing index becomes 0, and a missing key or creation date becomes an empty string.
        downloadAttachment(to.interactionId, to.index ?: 0, to.key.orEmpty(), to.dateCreated.orEmpty(), to.messageId)
    }

    fun downloadAttachment(sessionId: String?, index: Int, key: String, date: String, message: MessageBubble) {
        // Looks up the bubble's attachment by key, so its own interaction and message ids can be
        // used.
        val attachment = message.attachment?.mapNotNull { it.attachment }?.firstOrNull { it.key == key }
        // The attachment's interaction id wins over sessionId, but the bubble's own id wins over
        // the attachment's message id.
        downloadAttachment(attachment?.interactionId ?: sessionId, index, key, date, message.id ?: attachment?.messageId)
    }

    private fun downloadAttachment(interactionId: String?, index: Int, key: String, createdOn: String, messageId: String?) {
        // Clearing the outputs first keeps a previous attachment's URL, pages or file from showing
        // while the new one loads.
        selectedAttachment.value = null
        attachmentContent.value = null
        attachmentError.value = null
        isAttachmentLoading.value = true
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                val to = response.responseBody as? DownloadAttachmentTO
                // Takes the media entry with the requested key and falls back to the first entry;
                // a missing or empty media list is reported as an error.
                val media = to?.payload?.media?.firstOrNull { it.key == key } ?: to?.payload?.media?.firstOrNull()
                if (media == null) {
                    isAttachmentLoading.value = false
                    viewModelScope.launch { DaslErrorViewModel.sendError(to?.firstError() ?: DaslResponseBody.SOMETHING_ERROR) }
                    return
                }
                // Keeps the server's index when it sent one, and otherwise the caller's, for
                // example 0 when the tapped attachment had none.
                if (media.index == null) media.index = index
                selectedAttachment.value = media
                // Only keys ending in .pdf are fetched, and the check is case-sensitive, so ".PDF"
                // ends loading with just the URL set.
                if (key.endsWith(".pdf")) fetchPdf(media) else isAttachmentLoading.value = false
            }

            override fun onHttpError(response: HttpResponse) {
                super.onHttpError(response)
                isAttachmentLoading.value = false
                viewModelScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR) }
            }
        }
        httpManager.makeRequestWToken(
            requestFactory.getDownloadAttachmentUrlRequest(interactionId.orEmpty(), messageId.orEmpty(), key, createdOn),
            listener,
            SessionManager.amsValbeZa,
        ) { error -> viewModelScope.launch { SendMessageFailure(error).run() } }
    }

    /**
     * Every PDF is copied to the same cache file, attachment.pdf, so each fetch overwrites the one
     * before.
     */
    private fun fetchPdf(media: AttachmentTO) {
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Any exception, from a malformed URL to a failed read, yields a null file instead
                // of being thrown.
                runCatching {
                    File(getApplication<Application>().cacheDir, "attachment.pdf").also { file ->
                        URL(media.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                }.getOrNull()
            }
            // Back on the main dispatcher; a null here means the copy failed, and loadAttachment
            // will then do nothing.
            attachmentError.value = file
            isAttachmentLoading.value = false
        }
    }

    /** Draws every page of the fetched PDF at the given size, in pixels. */
    fun loadAttachment(width: Int, height: Int) {
        // Returns until fetchPdf has stored a file.
        val file = attachmentError.value ?: return
        viewModelScope.launch {
            val pages = withContext(Dispatchers.IO) {
                runCatching {
                    // Closing the renderer with use also closes the descriptor, and the inner use
                    // closes each page before the next one opens, since PdfRenderer allows only
                    // one open page at a time.
                    PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                        (0 until renderer.pageCount).map { i ->
                            renderer.openPage(i).use { page ->
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                // White gives pages with transparent areas a paper background.
                                // Every page is scaled to fill the same width and height.
                                bitmap.eraseColor(Color.WHITE)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                bitmap.asImageBitmap()
                            }
                        }
                    }
                }.getOrNull()
            }
            // Any failure to open or render a page yields a single generic error, and no pages are
            // posted.
            if (pages == null) {
                DaslErrorViewModel.sendError(DaslResponseBody.SOMETHING_ERROR)
            } else {
                // Copied into a snapshot list so that Compose observes the pages.
                attachmentContent.value = mutableStateListOf<ImageBitmap>().apply { addAll(pages) }
            }
        }
    }

    /** Marks the attachment as SPI on the server; once marked it is no longer shown. */
    fun markAsSpi(attachment: AttachmentTO) {
        val listener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                val to = response.responseBody as? MarkSPITO
                // A payload means the server accepted the mark.
                if (to?.payload != null) {
                    // The object passed in is flagged in place, so anything holding the same
                    // instance sees the mark.
                    attachment.isMarkedSPI = true
                    // Clearing the selection closes the viewer on the SPI attachment.
                    selectedAttachment.value = null
                } else {
                    viewModelScope.launch { DaslErrorViewModel.sendError(to?.firstError() ?: DaslResponseBody.SOMETHING_ERROR) }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                super.onHttpError(response)
                viewModelScope.launch { DaslErrorViewModel.sendError(DaslResponseBody.NETWORK_ERROR) }
            }
        }
        httpManager.makeRequestWToken(
            requestFactory.getMarkSPIRequest(
                attachment.interactionId.orEmpty(),
                attachment.messageId.orEmpty(),
                MarkSPIProvider.MarkSPIBody(attachment.dateCreated.orEmpty(), attachment.key.orEmpty()),
            ),
            listener,
            SessionManager.amsValbeZa,
        ) { error -> viewModelScope.launch { SendMessageFailure(error).run() } }
    }
}
