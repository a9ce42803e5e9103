/*
 * Renders each additional interest of the auto policy state as a title and subtitle detail row, in
 * list order; no items leaves the column empty.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.AutoPolicyViewModel.AutoPolicyUIState

class ItemListContentE(private val uiState: AutoPolicyUIState) {
    @Composable
    operator fun invoke() {
        Column {
            uiState.additionalInterests.forEach { item ->
                AppComponents.DetailRow(item.title, item.subtitle)
            }
        }
    }
}
