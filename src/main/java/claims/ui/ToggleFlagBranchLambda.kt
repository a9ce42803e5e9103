/*
 * Sets firstFlag to true when the captured uiState has no claimsProgressTO, otherwise sets
 * secondFlag to true; a flag that is already true stays true, and neither is reset.
 */
package claims.ui

import androidx.compose.runtime.MutableState
import app.claims.viewmodel.ClaimsDashboardViewModel

private class ToggleFlagBranchLambda(
    private val uiState: ClaimsDashboardViewModel.ClaimsDashboardUiState,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        if (uiState.claimsProgressTO == null) {
            firstFlag.value = true
        } else {
            secondFlag.value = true
        }
    }
}
