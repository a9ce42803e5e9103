package app.navigation

import app.claims.ClaimType
import app.claims.viewmodel.ClaimsSummaryListener
import app.claims.viewmodel.ClaimsSummaryMessageLauncher
import app.claims.viewmodel.PolicyClaimsViewModel
import app.claims.viewmodel.PolicyClaimsViewModel.PolicyClaimsUiState

class ClaimsSummaryLoader(private val backStackEntry: h7.h_2, private val viewModel: PolicyClaimsViewModel) : suspend (fk.f0_2) -> Unit {
  override suspend fun invoke(scope: fk.f0_2) {
    val bundle = backStackEntry.a()
    // Without arguments nothing is tracked, requested or changed.
    if (bundle == null) return
    val claimTypeStr = bundle.getString("claimType")
    // Missing ids default to empty strings and are still sent in the request.
    val policyId = bundle.getString("Client_Id_Key", "")
    val protectedPerson = bundle.getBoolean("Protected_Person_key")
    val policyNumber = bundle.getString("policyNumber", "")
    // Falls back to AUTO when no claim type matches
    var claimType = ClaimType.AUTO
    for (candidate in ClaimType.values()) {
      if (dk.m_2.B(candidate.code, claimTypeStr, true)) {
        claimType = candidate
        break
      }
    }
    viewModel.claimType = claimType
    viewModel.loading = protectedPerson
    // Auto claims and all other types are tracked under different screen view ids.
    val screenViewId = if (claimType == ClaimType.AUTO) 1227 else 1228
    viewModel.repository.trackScreenViewById(screenViewId, null)
    val uiState = viewModel.uiState
    var value: Any?
    do {
      value = uiState.getValue()
    } while (!uiState.b(value, (value as PolicyClaimsUiState).copy(isLoading = true, claimType = viewModel.claimType)))
    // The request is issued only after isLoading is published, so the screen shows loading before
    // any response arrives.
    viewModel.httpManager.makeRequestWToken(viewModel.requestFactory.getClaimsSummaryRequest(policyId, policyNumber), ClaimsSummaryListener(viewModel), "AgencyMobility-amsClaims", "demo/claims/summary.json", onTokenRenewalError = ClaimsSummaryMessageLauncher(viewModel))
  }
}
