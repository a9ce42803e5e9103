package livedata

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData

/** Appends an item to the list the LiveData holds (starting one when it holds none). */
fun <T> MutableLiveData<SnapshotStateList<T>>.add(item: T) {
    val list = value ?: mutableStateListOf<T>().also { value = it }
    list.add(item)
}
