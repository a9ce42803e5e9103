package app.navigation

import app.claims.viewmodel.PolicyClaimsViewModel

/** Callback that asks the view model to load the claims. */
fun viewClaimsCallback(viewModel: PolicyClaimsViewModel): () -> Unit = {
    viewModel.viewClaims()
}
