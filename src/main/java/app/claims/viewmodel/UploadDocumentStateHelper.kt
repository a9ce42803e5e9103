package app.claims.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData

object UploadDocumentStateHelper {
    /** Marks the document at [index] as failed; an index past the end changes nothing. */
    fun markUploadFailed(documents: MutableLiveData<SnapshotStateList<DocumentItem>>, index: Int) {
        val list = documents.value ?: return
        if (index < list.size) setStatus(list, index, DocumentItem.UploadStatus.ERRED)
    }

    /**
     * Takes the document out and puts it back with its new [status], as the upload's listener does:
     * the screen redraws on the list's changes, and neither a changed item nor the same item set
     * back is one.
     */
    fun setStatus(list: SnapshotStateList<DocumentItem>, index: Int, status: DocumentItem.UploadStatus) =
        list.add(index, list.removeAt(index).apply { this.status = status })
}
