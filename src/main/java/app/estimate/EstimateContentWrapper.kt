/*
 * Forwards the estimate state and the back and load callbacks unchanged to EstimateScreen, with no
 * logic of its own.
 */
package app.estimate

import androidx.compose.runtime.Composable
import app.claims.viewmodel.EstimatesViewModel.EstimatesUiState

@Composable
fun EstimateContentWrapper(
    state: EstimatesUiState,
    onBack: () -> Unit,
    onLoad: (String) -> Unit,
) {
    EstimateScreen(
        state = state,
        onBack = onBack,
        onLoad = onLoad,
    )
}
