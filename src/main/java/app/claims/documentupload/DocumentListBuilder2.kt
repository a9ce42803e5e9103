/*
 * Feeds the current document list into a LazyListScope, emitting one DocumentItemContent row per
 * entry; every row shares the same expansion, selection and view-model state.
 */
package app.claims.documentupload

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.claims.viewmodel.DocumentItem
import app.claims.viewmodel.DocumentUploadViewModel

class DocumentListBuilder2(private val documents: State<List<DocumentItem>?>,private val isExpanded: MutableState<Boolean>,private val selectedIndex: MutableState<Int?>,private val state: DocumentUploadViewModel) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope): Unit {
        // A null list becomes empty, so zero items are emitted.
        val list = documents.value.orEmpty()
        // With key = null, rows are identified by position. DocumentKeyFunction gives every row
        // the same null content type.
        p1.items(count = list.size, key = null, contentType = DocumentKeyFunction(list), itemContent = { index -> DocumentItemContent(list, isExpanded, selectedIndex, state)(index) })
    }
}
