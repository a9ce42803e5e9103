package app.navigation

import app.claims.viewmodel.PolicyClaimsViewModel
import kotlinx.coroutines.flow.update

/** Switches the claims state between open and closed claims and clears the loaded list. */
fun claimsFilterCallback(viewModel: PolicyClaimsViewModel): (Boolean) -> Unit = { inOpenClaims ->
    viewModel.mutableUiState.update { state ->
        state.copy(
            loading = false,
            claimList = null,
            errorMessage = null,
            inOpenClaims = inOpenClaims,
            inClosedClaims = !inOpenClaims,
        )
    }
}
