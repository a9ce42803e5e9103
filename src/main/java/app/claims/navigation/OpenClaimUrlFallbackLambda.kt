/*
 * Opens the view-estimates route for the view model's claim id and the clicked value; it serves as
 * the item click of the estimate list for non-AUTO claims.
 */
package app.claims.navigation

import androidx.navigation.NavController
import app.claims.viewmodel.EstimatesViewModel

class OpenClaimUrlFallbackLambda(private val navigator: NavController,
                                 private val viewModel: EstimatesViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        navigator.navigate(ClaimViewEstimatesDestination.buildRoute(viewModel.claimId, p1))
    }
}
