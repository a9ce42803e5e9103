package app.productselection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.network.amssalesforce.ProductTO

/** Continues only with at least one product; otherwise raises the flag that shows lob_selection_error. */
class SaveSelectedProductsAction(
    private val selectedProducts: SnapshotStateList<ProductTO>,
    private val onSave: () -> Unit,
    private val hasProductsState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (selectedProducts.isEmpty()) hasProductsState.value = true else onSave()
    }
}
