/*
 * Builds a multipart POST that uploads one DocumentItem to a claim: the item's bytes become a JPEG
 * file part, its description is added through paramOpt, and the JSON reply is parsed into
 * UploadDocumentTO.
 */
package com.quarebex.elbevex.network.amsclaims.documents

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import app.claims.viewmodel.DocumentItem

import httpresponse.JsonResponseParser
import httprequest.HttpRequest
import httprequest.MultipartFile

class ClaimsUploadDocumentRequestProvider(
    private val application: Application,
    private val claimId: String,
    private val file: DocumentItem,
) : HttpRequestProvider {

    override val request: HttpRequest get() {
        val httpResponseHandler = JsonResponseParser(UploadDocumentTO::class.java)

        val filePart = MultipartFile()
        filePart.name = "claimFile"
        filePart.bytes = file.bytes
        // The name always gets a .jpeg suffix and the MIME type is fixed to image/jpeg, whatever
        // the bytes hold; an item named receipt is sent as receipt.jpeg.
        filePart.fileName = "${file.name}.jpeg"
        filePart.mimeType = "image/jpeg"


        return HttpIntuneRequestBuilder(application).postMethod()
            .url("${SessionManager.mIndexTO?.claimDocumentsUrl}?claimId=$claimId")
            .bodyFile(filePart)
            .paramOpt("documentDescription", file.description)
            .responseHandler(httpResponseHandler)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

}
