package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.policy.FirePolicyDetailViewModel.PolicyUiState

/**
 * Renders one DetailRow per general policy detail in list order; an empty list leaves an empty Column.
 */
class ItemListContentA(private val state: PolicyUiState) {
    @Composable
    operator fun invoke() {
        Column {
            state.details.forEach { item ->
                AppComponents.DetailRow(item.title, item.subtitle)
            }
        }
    }
}
