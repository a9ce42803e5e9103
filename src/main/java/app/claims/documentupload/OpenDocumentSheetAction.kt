/*
 * Stores the row's index in selectedIndex before setting the view model's showSheet to true, so
 * the index is already in place when the sheet state flips.
 */
package app.claims.documentupload

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.DocumentUploadViewModel

class OpenDocumentSheetAction(private val index: Int,private val state: DocumentUploadViewModel,private val selectedIndex: MutableState<Int?>) : Function0<Unit> {
    override fun invoke(): Unit {
        selectedIndex.value = index
        state.showSheet.value = true
    }
}
