/*
 * Renders one document row and wires its callbacks to shared state. Edit stores the row index in
 * selectedIndex and sets isExpanded to true. Remove stores the index and sets the view model's
 * showSheet to true.
 */
package app.claims.documentupload

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentUploadViewModel

class DocumentItemContent(private val documents: List<DocumentItem>,private val isExpanded: MutableState<Boolean>,private val selectedIndex: MutableState<Int?>,private val state: DocumentUploadViewModel) {
    @Composable
    operator fun invoke(index: Int): Unit {
        val doc = documents[index]
        // onEdit is remembered per index and isExpanded instance, while onRemove is built anew on
        // every composition.
        DocumentListItem(index = index, doc = doc, onEdit = remember(index, isExpanded) { SelectDocumentAction(index, selectedIndex, isExpanded) }
                        , onRemove = OpenDocumentSheetAction(index, state, selectedIndex))
    }
}
