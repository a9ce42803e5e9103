/*
 * Lists selectable entries in a modal sheet, one full-width tappable row per pair, each showing
 * the item and its string value. Tapping a row passes only the string value to onSelect and then
 * calls onDismiss.
 */
package app.account.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight8
import app.office.theme.OfficeColors
import app.viewmodel.PolicyOverview

/**
 * Modal sheet layout content for item selection.
 */
@Composable
internal fun ColumnScope.ModalSheetContent(
    items: List<Pair<PolicyOverview.Item, String>>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.SpaceAround
    ) {
        // An empty list renders only the padded outer Column with no rows. Rows keep the list
        // order, and duplicate pairs each get their own row.
        items.forEach { item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clickable {
                        // The value reaches onSelect before onDismiss is called to close the
                        // sheet.
                        onSelect(item.second)
                        onDismiss()
                    }
            ) {
                SpacerHeight8()
                // The label joins the item's string form and its value, so an item that prints as
                // Phone with value A shows "Phone: A".
                Text(
                    text = "${item.first}: ${item.second}",
                    modifier = Modifier.fillMaxWidth(),
                    color = OfficeColors.PrimaryText,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
                SpacerHeight8()
                // A divider follows every row, including the last.
                AppComponents.Divider(Modifier.fillMaxWidth())
            }
        }
    }
}
