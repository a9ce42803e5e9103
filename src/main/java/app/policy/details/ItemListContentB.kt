/*
 * Renders each bond item of the fire policy state as a title and subtitle detail row, stacked in
 * list order; no items leaves the column empty.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.FirePolicyDetailViewModel.PolicyUiState

class ItemListContentB(private val uiState: PolicyUiState) {
    @Composable
    operator fun invoke() {
        Column {
            uiState.bondItems.forEach { item ->
                AppComponents.DetailRow(item.title, item.subtitle)
            }
        }
    }
}
