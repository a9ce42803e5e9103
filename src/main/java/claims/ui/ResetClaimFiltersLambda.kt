package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel
import kotlinx.coroutines.flow.update

private class ResetClaimFiltersLambda(
    private val viewModel: ClaimsDashboardViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Every claim type leads to the same state update below.
        viewModel.claimType.ordinal
        // update may run this lambda more than once under contention, so it stays a plain copy.
        viewModel.uiState.update { it.copy(showAllEvents = true) }
    }
}
