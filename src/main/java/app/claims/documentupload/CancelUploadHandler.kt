/*
 * Closes the bottom sheet on cancel, logs which kind of cancel happened, then clears the selected
 * row and drops any pending document. Whether a row was selected picks the tracking call: with no
 * selection the screen id is chosen by claim type, and with a selection the view model's current
 * screen id is used with a different action code.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.DocumentUploadViewModel
import app.claims.ClaimType

class CancelUploadHandler(
    private val viewModel: DocumentUploadViewModel,
    private val showSheet: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int?>,
    private val isPending: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSheet.value = false
        val index = selectedIndex.value
        if (index == null) {
            val screenId = if (viewModel.claimType == ClaimType.AUTO) {
                1254
            } else {
                1255
            }
            viewModel.screenViewTracker.trackAction(
                screenId,
                9081,
                null
            )
        } else {
            viewModel.screenViewTracker.trackAction(
                viewModel.currentScreenId(),
                9082,
                null
            )
        }
        selectedIndex.value = null
        // The flag is reset before discardPending, so a repeat call does not discard again.
        if (isPending.value) {
            isPending.value = false
            viewModel.discardPending()
        }
    }
}
