/*
 * Fetches one claim document over an authenticated request, writes its base64 content to a temp
 * file in app storage, and exposes the result through a state flow. The response listener saves
 * the first artifact page, then decodes images at once through loadImage. PDFs only record the
 * file and set loadingPdf, so that a separate renderer fills pdfPages later. Failures are reported
 * to ErrorEvents from coroutines in viewModelScope.
 */
package app.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.documents.DocumentTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import http.HttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RetrieveDocumentViewModel(
    private val application: Application,
    private val httpManager: IntuneVolleyHttpManager,
    private val requestFactory: ClaimsHttpRequestFactory
) : ViewModel() {

    private val _uiState: MutableStateFlow<DocumentUiState> =
        MutableStateFlow(DocumentUiState())
    /**
     * This is the mutable flow itself, not a read-only view, so outside code such as createPdf can
     * update it directly.
     */
    val uiState = _uiState

    /**
     * loading covers the network fetch, while loadingPdf covers the later page rendering; pdfPages
     * stays null until that rendering publishes.
     */
    data class DocumentUiState(
        val loading: Boolean = false,
        val pdfPages: SnapshotStateList<ImageBitmap>? = null,
        val imageDoc: ImageBitmap? = null,
        val imageDescription: String = "image",
        val pdfFile: File? = null,
        val fileSuffix: String = ".jpg",
        val loadingPdf: Boolean = false
    )

    companion object {
        fun extensionForMimeType(mimeType: String?): String {
            // Matching is exact: "image/png" gives "" because only "application/png" is listed,
            // and null also gives "".
            return when (mimeType) {
                "image/jpeg", "application/jpg", "image/jpg" -> ".jpg"
                "application/pdf", "pdf" -> ".pdf"
                "application/png" -> ".png"
                "application/heic" -> ".heic"
                else -> ""
            }
        }
    }

    /**
     * The decoded bitmap is halved once when its measure exceeds 19. For example, a 3,000,000-byte
     * JPEG encode gives 24, so a 4000×3000 image becomes 2000×1500.
     */
    private fun loadImage(file: File) {
        var bm = BitmapFactory.decodeFile(file.absolutePath)
        val out = ByteArrayOutputStream()
        // The encoded bytes only serve as a size measure; the bitmap is not replaced. If decoding
        // returned null, nothing is written, the size is 0, no scaling occurs and imageDoc becomes
        // null.
        bm?.compress(Bitmap.CompressFormat.JPEG, 100, out)
        val mbSize = out.toByteArray().size.toFloat() / 125000
        if (mbSize > 19) {
            bm = Bitmap.createScaledBitmap(
                bm,
                (bm.width * 0.5).toInt(),
                (bm.height * 0.5).toInt(),
                true
            )
        }
        _uiState.update {
            it.copy(
                loading = false,
                imageDoc = bm?.asImageBitmap()
            )
        }
    }


    fun retrieveDocument(category: String, id: String) {
        // Setting loading first lets the screen show progress; each response branch below is
        // responsible for clearing it.
        _uiState.update { it.copy(loading = true) }
        val headers = requestFactory.getASpecificDocRequest(category, id)
        httpManager.makeRequestWToken(
            headers,
            object : IntuneHttpResponseListener() {
                override fun onHttpResponse(response: HttpResponse) {
                    // The cast throws ClassCastException if the body is not a DocumentTO.
                    val documentTO = response.requireBody() as DocumentTO
                    val payload = documentTO.payload
                    if (payload != null) {
                        // With a payload but no document details, no state changes, so loading
                        // remains true.
                        payload.documentDetailsPayload?.let { docDetails ->
                            val base64 = docDetails.artifactData?.get(0)?.page
                            val type = docDetails.fileType
                            val timeStamp: String =
                                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                            val imageFileName = "sf_temp_${timeStamp}_"
                            // createTempFile adds its own unique part to the timestamped prefix,
                            // so two saves in the same second do not collide.
                            val file = File.createTempFile(
                                imageFileName,
                                extensionForMimeType(type),
                                application.filesDir
                            )
                            val fos = FileOutputStream(file)
                            // If decoding or writing fails, the partial file is deleted and the
                            // exception propagates; finally still closes the stream.
                            try {
                                fos.write(Base64.decode(base64, Base64.DEFAULT))
                            } catch (e: Exception) {
                                file.delete()
                                throw e
                            } finally {
                                fos.close()
                            }
                            if (file.exists()) {
                                // The raw type string chooses the branch. PDFs leave loadingPdf
                                // true until the rendered pages arrive, while other unlisted types
                                // simply clear loading.
                                when (type) {
                                    "application/pdf", "pdf" -> {
                                        _uiState.update {
                                            it.copy(
                                                loading = false,
                                                pdfFile = file,
                                                loadingPdf = true
                                            )
                                        }
                                    }

                                    "image/jpeg", "application/jpg", "image/jpg", "application/png", "application/heic" -> {
                                        // loadImage clears loading itself when it publishes the
                                        // bitmap.
                                        loadImage(file)
                                    }

                                    else -> _uiState.update { it.copy(loading = false) }
                                }
                            }

                            // This runs for every saved document, whatever its type; a missing
                            // description becomes "Image", unlike the default "image".
                            _uiState.update {
                                it.copy(
                                    imageDescription = docDetails.documentDescription ?: "Image",
                                    fileSuffix = extensionForMimeType(docDetails.fileType)
                                )
                            }
                        }
                    } else {
                        // A null payload means the server sent errors instead, so the first one is
                        // reported.
                        viewModelScope.launch {
                            ErrorEvents.reportError(documentTO.firstError())
                        }
                    }
                }

                override fun onHttpError(response: HttpResponse) {
                    if (response.status() == 302) {
                        // When retryTokenCall is true, nothing is reported here; only a
                        // false result surfaces a network error.
                        if (!retryTokenCall) {
                            viewModelScope.launch {
                                ErrorEvents.reportError(DaslResponseBody.NETWORK_ERROR)
                            }
                            return
                        } else {
                            return
                        }
                    } else {
                        // Every status other than 302 reports the same network error.
                        viewModelScope.launch { ErrorEvents.reportError(DaslResponseBody.NETWORK_ERROR) }
                    }
                }

                override fun onAuthenticationRequired(response: HttpResponse) {
                    // An authentication challenge is reported as AUTH_NEEDED rather than retried
                    // here.
                    viewModelScope.launch { ErrorEvents.reportError(DaslResponseBody.AUTH_NEEDED) }
                }
            },
            "AgencyMobility-amsClaims",
            if (category.contains("auto")) "demo/claims/documentClaimAuto.json" else "demo/claims/documentClaimFire.json"
        ) { message -> viewModelScope.launch { retrieveDocumentError(message) } }
    }
}
