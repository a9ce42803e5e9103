/*
 * Closes the sheet and clears the selected row without any tracking. Only if a document is pending
 * does it clear that flag and ask the view model to discard the document. These are the same steps
 * as CancelUploadHandler, minus the analytics call.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.DocumentUploadViewModel

class DismissUploadDialogHandler(
    private val viewModel: DocumentUploadViewModel,
    private val showSheet: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int?>,
    private val isPending: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSheet.value = false
        selectedIndex.value = null
        if (isPending.value) {
            isPending.value = false
            viewModel.discardPending()
        }
    }
}
