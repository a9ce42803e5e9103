/*
 * Tab-change callback that logs one screen view for tab 0 and another for every other index,
 * including negative ones.
 */
package account.navigation

import app.claims.viewmodel.ClaimsSummaryViewModel

class TabAnalyticsRef(private val viewModel: ClaimsSummaryViewModel) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        if (tab == 0) {
            viewModel.claimsRepository.trackScreenViewById(1217, null)
        } else {
            viewModel.claimsRepository.trackScreenViewById(1218, null)
        }
    }
}
