/*
 * Draws one block for each key of productLobsMap, in the map's key order. Each block holds a
 * clickable row with the name and a Select or Edit label, an optional summary of what was picked,
 * and a divider between blocks. The map's values are never read. Clicking a row only writes
 * isSelected and selectionError through SelectProductAction. selectedProducts is only read here,
 * and its entries are matched to a block when their lob equals the key.
 */
package app.productselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import app.barchart.ui.ItemSpacer
import app.barchart.ui.AppComponents.ListDivider
import app.barchart.ui.SpacerHeight8
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTextStyles

@Composable
fun ColumnScope.ProductListContent(
    productLobsMap: Map<String, List<String>>?,
    isSelected: MutableState<Boolean>,
    selectionError: MutableState<String?>,
    selectedProducts: SnapshotStateList<ProductTO>,
) {
    // A null map draws nothing.
    productLobsMap?.keys?.forEachIndexed { index, productName ->
        Column {
            // Every block except the first gets space above it.
            if (index != 0) {
                SpacerHeight8()
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = remember(isSelected, selectionError, productName) {
                            SelectProductAction(isSelected, selectionError, productName)
                        },
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = productName,
                    color = AppColors.labelColor(MaterialTheme.colorScheme),
                    style = AppTextStyles.labelText,
                )

                val selectedProduct = selectedProducts.find { it.lob == productName }

                // Edit shows once any selected product has this lob, even one whose product is
                // null; otherwise Select shows.
                Text(
                    text = selectedProduct?.let {
                        stringResource(R.string.edit)
                    } ?: stringResource(R.string.select),
                    color = AppColors.actionColor,
                    style = AppTextStyles.labelText,
                )
            }

            // Shows the single chosen product, or how many were chosen for this line of business
            if (selectedProducts.any { it.lob == productName && it.product != null }) {
                val lobProducts = selectedProducts.filter { it.lob == productName }
                ItemSpacer()
                // For example, three entries for this lob give "3 selected", while one entry gives
                // its product name.
                val summary = if (lobProducts.size >= 2) {
                    "${lobProducts.size} selected"
                } else {
                    // first() cannot fail here, because the entry that passed the any check is in
                    // the filtered list.
                    lobProducts.first().product ?: ""
                }
                Text(
                    text = summary,
                    color = AppColors.summaryColor(MaterialTheme.colorScheme),
                    style = AppTextStyles.captionText,
                )
            }

            // Every block except the last gets a divider: with three keys, indices 0 and 1 get one
            // and index 2 does not.
            if (index + 1 != productLobsMap?.keys?.size) {
                SpacerHeight8()
                ListDivider(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
