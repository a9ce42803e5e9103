package httprequest

/**
 * One file part of a multipart body: field name, file name, MIME type and content.
 */
class MultipartFile {
    var name: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var bytes: ByteArray? = null
}
