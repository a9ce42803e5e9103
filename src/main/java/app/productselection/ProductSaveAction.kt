package app.productselection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.network.amssalesforce.ProductTO

/** Tapping a product of the open line of business selects it, tapping it again drops it. */
class ProductSaveAction(
    private val products: SnapshotStateList<ProductTO>,
    private val regionLabel: String,
    private val selectedLob: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        val lob = selectedLob.value ?: return
        if (!products.removeAll { it.lob == lob && it.product == regionLabel }) {
            products.add(ProductTO(regionLabel, lob))
        }
    }
}
