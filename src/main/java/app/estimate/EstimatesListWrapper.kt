/*
 * Forwards the estimate state and the click and back callbacks unchanged to EstimateListScreen,
 * with no logic of its own.
 */
package app.estimate

import androidx.compose.runtime.Composable
import app.claims.viewmodel.EstimatesViewModel.EstimatesUiState

@Composable
fun EstimatesListWrapper(
    state: EstimatesUiState,
    onClick: (String) -> Unit,
    onBack: () -> Unit,
) {
    EstimateListScreen(
        state = state,
        onBack = onBack,
        onClick = onClick
    )
}
