/*
 * Draws one clickable row of the product picker for the entry at a given index, showing its label
 * and a check icon. Clicking runs a ProductSaveAction built from the shared products list, the
 * row's label and the selected lob state. A row counts as selected when any product has both the
 * selected lob and this label, so the check mark follows changes to either state.
 */
package app.productselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import app.office.theme.listItemTextStyle
import app.office.theme.selectedIconTint
import app.office.theme.textPrimary
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight8

class ProductSelectionItem2(
    private val items: List<String>,
    private val products: SnapshotStateList<ProductTO>,
    private val selectedLob: MutableState<String?>
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val regionLabel = items[index]
        // Keyed on all three inputs, so the same action is reused across recompositions and
        // rebuilt only when one of them changes.
        val clickAction = remember(products, regionLabel, selectedLob) {
            ProductSaveAction(
                products = products,
                regionLabel = regionLabel,
                selectedLob = selectedLob
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable(onClick = clickAction)
        ) {
            // The first row gets no top spacer and each later row gets an 8 dp gap, so index 0
            // starts flush and index 1 starts 8 dp lower.
            if (index != 0) {
                SpacerHeight8()
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the label the remaining width, which keeps the icon at the right
                // edge.
                Text(
                    text = regionLabel,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.textPrimary,
                    style = listItemTextStyle
                )
                // The check icon is always laid out and only tinted visibly for the selected product
                val painter = painterResource(R.drawable.check_circle_24)
                val description = stringResource(R.string.selected)
                // Reads both the snapshot list and selectedLob.value during composition, so a
                // change to either recomposes this row.
                val isSelected = products.any {
                    it.lob == selectedLob.value && it.product == regionLabel
                }
                Icon(
                    painter = painter,
                    contentDescription = description,
                    tint = if (isSelected) selectedIconTint else Color.Transparent
                )
            }
            // Every row, including the last, ends with an 8 dp gap and a full-width divider.
            SpacerHeight8()
            AppComponents.Divider(modifier = Modifier.fillMaxWidth())
        }
    }
}
