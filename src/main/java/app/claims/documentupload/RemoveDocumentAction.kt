/*
 * Closes the view model's sheet and logs an event for the claim. It then removes the document at
 * selectedIndex, or reloads the documents when nothing is selected, and finally clears the
 * selection.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.DocumentUploadViewModel

class RemoveDocumentAction(private val state: DocumentUploadViewModel,private val selectedIndex: MutableState<Int?>) : Function0<Unit> {
    override fun invoke(): Unit {
        state.showSheet.value = false
        val idx = selectedIndex.value
        state.tracker.track(state.claimId(), 9099, null)
        // A null list skips removal, and an index outside the list makes removeAt throw.
        if (idx != null) state.documents.value?.removeAt(idx)
        else state.loadDocuments()
        selectedIndex.value = null
    }
}
