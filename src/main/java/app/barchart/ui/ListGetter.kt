/*
 * Reads the list entry at a numeric index and returns null whatever the entry is.
 */
package app.barchart.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

class ListGetter(
    private val list: SnapshotStateList<*>
) : (Any?) -> Any? {

    override fun invoke(index: Any?): Any? {
        val i = (index as Number).toInt()
        list.get(i)
        return null
    }
}
