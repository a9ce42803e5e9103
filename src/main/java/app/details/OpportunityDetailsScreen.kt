/*
 * Navigation destination that shows opportunities through the shared SalesforceScreen, backed by a
 * Hilt-provided OpportunitiesDashboardViewModel. A tap on an item navigates to an
 * opportunity-details route keyed by id. Back pops the stack.
 */
package app.details

import app.britera.OpportunitiesDashboardViewModel
import app.jalvaza.DetailsRoute
import app.salesforce.ui.SalesforceScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarebex.elbevex.R

// TODO: Create base details class to reduce duplicative code

class OpportunityDetailsScreen(
    private val navigator: NavHostController
) {
     @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
        scope: AnimatedContentScope
    ) {
        // hiltViewModel resolves the view model from the current view model store owner.
        val viewModel = hiltViewModel<OpportunitiesDashboardViewModel>()
        // The id is appended under OPPORTUNITY_ID_KEY, so the route text must match the
        // opportunity-details destination's declared pattern.
        SalesforceScreen(
            viewModel = viewModel,
            emptyMessage = stringResource(R.string.opportunity_no_data),
            onNavigateToDetail = { id ->
                var oppKey = DetailsRoute.OPPORTUNITY_ID_KEY
                navigator.navigate("Opp_details?${oppKey}=$id")
            },
            onBackPressed = { navigator.popBackStack() }
        )
    }
}
