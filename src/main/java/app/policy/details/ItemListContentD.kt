package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.FirePolicyDetailViewModel.PolicyUiState

/**
 * Renders one DetailRow per form (endorsement) in list order; an empty list leaves an empty Column.
 */
class ItemListContentD(private val uiState: PolicyUiState) {
    @Composable
    operator fun invoke() {
        Column {
            uiState.endorsements.forEach { item ->
                AppComponents.DetailRow(item.title, item.subtitle)
            }
        }
    }
}
