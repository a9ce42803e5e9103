package app.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import idcards.ui.IdCard

/**
 * Marks the item at [index] as erred, if the index is within the list.
 */
fun SnapshotStateList<IdCard>.markItemErred(index: Int) {
    // An index at or past the end is ignored; otherwise the slot gets the value withStatus
    // returns.
    if (index < this.size) {
        this[index] = IdCard.withStatus(
            this[index],
            IdCard.Status.ERRED
        )
    }
}
