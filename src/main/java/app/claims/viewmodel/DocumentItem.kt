package app.claims.viewmodel

import androidx.compose.ui.graphics.ImageBitmap

/**
 * One photo on the document upload screen: the description the agent typed (shown in the list and
 * sent with the photo), its file name ("Claim File: n"), the JPEG bytes and preview, and where its
 * upload stands.
 */
class DocumentItem {
    var id: String? = null
    var name: String? = null
    var description: String? = null

    /** The description, under the name TakePhotoHandler gives it. */
    var path: String?
        get() = description
        set(value) { description = value }

    var status: UploadStatus = UploadStatus.NOT_UPLOADED
    var errorMessage: String? = null
    var bytes: ByteArray? = null
    var image: ImageBitmap? = null

    enum class UploadStatus { NOT_UPLOADED, UPLOADING, UPLOADED, ERRED, TOO_BIG }
}
