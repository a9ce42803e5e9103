/*
 * Raises exactly one of two flags depending on the UI state's claimsProgressTO: firstFlag when it
 * is null, secondFlag otherwise, and neither flag is ever cleared here.
 */
package claims.ui

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.ClaimsDashboardViewModel

private class SelectBranchFlagLambda(
    private val uiState: ClaimsDashboardViewModel.ClaimsDashboardUiState,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (uiState.claimsProgressTO == null) {
            firstFlag.value = true
        } else {
            secondFlag.value = true
        }
    }
}
