package app.claims.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData

object UploadDocumentStateHelper {
    /** Marks the document at [index] as failed; an index past the end changes nothing. */
    fun markUploadFailed(documents: MutableLiveData<SnapshotStateList<DocumentItem>>, index: Int) {
        val list = documents.value ?: return
        if (index < list.size) {
            list[index] = list[index].apply { status = DocumentItem.UploadStatus.ERRED }
            documents.postValue(list)
        }
    }
}
