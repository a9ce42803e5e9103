/*
 * Guards leaving the screen. If the list holds any documents, it raises the view model's discard
 * dialog instead of proceeding. A null list counts as empty, so onProceed runs.
 */
package app.claims.documentupload

import app.claims.viewmodel.DocumentUploadViewModel

class PendingUploadCheck(
    private val viewModel: DocumentUploadViewModel,
    private val onProceed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val hasPendingDocuments = viewModel.documents.value?.isNotEmpty() ?: false
        if (hasPendingDocuments) {
            viewModel.showDiscardDialog.value = true
        } else {
            onProceed()
        }
    }
}
