/*
 * Hides the view model's discard dialog and clears the selected row index, so the next sheet
 * handler takes its no-selection branch.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.DocumentUploadViewModel

class ResetDialogHandler(
    private val viewModel: DocumentUploadViewModel,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        viewModel.showDiscardDialog.value = false
        selectedIndex.value = null
    }
}
