/*
 * Shows as a caption how many products in the shared selection belong to the open line of
 * business. It reads both the list and selectedLob during composition, so the count follows every
 * toggle and line change.
 */
package app.productselection

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import theme.AppColors
import theme.AppTextStyles

/** The sheet's last row: how many products of the open line of business are selected. */
@Composable
fun SelectedProductItem(products: SnapshotStateList<ProductTO>, selectedLob: MutableState<String?>) {
    // Matching is on lob alone, so products of any region label count.
    val count = products.count { it.lob == selectedLob.value }
    Text(
        text = "$count selected",
        modifier = Modifier.padding(16.dp),
        color = AppColors.summaryColor(MaterialTheme.colorScheme),
        style = AppTextStyles.captionText,
    )
}
