/*
 * Opens the view-estimates route for the view model's claim id, read at call time, and the given
 * value; the single estimate screen uses it for AUTO claims.
 */
package app.claims.navigation

import androidx.navigation.NavController
import app.claims.viewmodel.EstimatesViewModel

class OpenClaimUrlLambda(private val navigator: NavController,
                         private val viewModel: EstimatesViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        navigator.navigate(ClaimViewEstimatesDestination.buildRoute(viewModel.claimId, p1))
    }
}
