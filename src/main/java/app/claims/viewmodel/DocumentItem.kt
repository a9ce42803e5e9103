package app.claims.viewmodel

import androidx.compose.ui.graphics.ImageBitmap

/**
 * One photo on the document upload screen: the description the agent typed (name, shown in the
 * list and sent as the file name), the JPEG bytes and preview, and where its upload stands.
 */
class DocumentItem {
    var id: String? = null
    var path: String? = null
    var name: String? = null
    var description: String? = null
    var status: UploadStatus = UploadStatus.NOT_UPLOADED
    var errorMessage: String? = null
    var bytes: ByteArray? = null
    var image: ImageBitmap? = null

    enum class UploadStatus { NOT_UPLOADED, UPLOADING, UPLOADED, ERRED, TOO_BIG }
}
