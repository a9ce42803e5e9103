/*
 * Handles the server's reply to uploading one document, the one at documentIndex in the view
 * model's documents list. A reply carrying both a claimDocId and a documentId marks that entry
 * UPLOADED and shows a success snackbar. Any other reply, an authentication demand or an HTTP
 * error marks it failed through UploadDocumentStateHelper. onHttpResponse always calls
 * onUploadsComplete, while the authentication and error paths call it only when no document
 * remains UPLOADING.
 */
package app.claims.viewmodel

import http.HttpResponse
import com.quarebex.elbevex.network.amsclaims.documents.UploadDocumentTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import snackbar.SnackbarManager

class UploadDocumentResponseListener(
    private val viewModel: DocumentUploadViewModel,
    private val documentIndex: Int
) : IntuneHttpResponseListener() {

    override fun onHttpResponse(response: HttpResponse) {
        val responseBody = response.responseBody as? UploadDocumentTO
        val claimDocId = responseBody?.payload?.claimDocId
        val documentId = responseBody?.payload?.documentId

        /*
        Without a claimDocId and a documentId the upload of this document failed,
        so it is marked as failed.
        */

        if (claimDocId != null && documentId != null) {
            SnackbarManager.show("Document(s) successfully uploaded!", null)
            val size = viewModel.documents.value?.size ?: 0
            // The bounds check keeps removeAt from throwing when the list is shorter than
            // documentIndex; the entry is taken out and put back at the same index with its status
            // set, and the list is written back to documents.
            if (documentIndex < size) {
                viewModel.documents.value?.removeAt(documentIndex)?.let {
                    val documents = viewModel.documents.value
                    documents?.add(documentIndex, it.apply {
                        status = DocumentItem.UploadStatus.UPLOADED
                    })
                    viewModel.documents.value = documents
                }
            }

            // uploadComplete is set only if documents holds an empty list here; a null list leaves
            // it unset.
            if (viewModel.documents.value?.isEmpty() == true) {
                viewModel.uploadComplete.value = true
            }
        } else {
            UploadDocumentStateHelper.markUploadFailed(viewModel.documents, documentIndex)
        }

        // Runs on both the success and the failure branch.
        viewModel.onUploadsComplete()
    }

    override fun onAuthenticationRequired(response: HttpResponse) {
        UploadDocumentStateHelper.markUploadFailed(viewModel.documents, documentIndex)
        viewModel.documents.value?.let { documents ->
            if (documents.firstOrNull { it.status == DocumentItem.UploadStatus.UPLOADING } != null) {
                return
            } else {
                viewModel.onUploadsComplete()
            }
        }
    }

    override fun onHttpError(response: HttpResponse) {
        // A 302 while retryTokenCall is set skips the failure marking and goes straight to the
        // base handler; every other error marks this document failed first. On each path
        // super.onHttpError runs exactly once, which is why the early return calls it itself.
        if (response.status() != 302 || !retryTokenCall) {
            UploadDocumentStateHelper.markUploadFailed(viewModel.documents, documentIndex)
            viewModel.documents.value?.let { documents ->
                if (documents.firstOrNull { it.status == DocumentItem.UploadStatus.UPLOADING } != null) {
                    super.onHttpError(response)
                    return
                } else {
                    viewModel.onUploadsComplete()
                }
            }
        }
        super.onHttpError(response)
    }
}
