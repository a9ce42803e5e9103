/*
 * Navigation destination that shows cases through the shared SalesforceScreen, backed by a
 * Hilt-provided BriteRaViewModel. Tapping an item navigates to a case-details route that carries
 * the item id as a query parameter. Back pops the navigation stack.
 */
package app.details

import app.britera.BriteRaViewModel
import app.salesforce.ui.SalesforceScreen
import app.screens.CaseRoutes
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarebex.elbevex.R

class CaseDetailsScreen(
    private val navigator: NavHostController
) {
     /**
      * Same layout as the opportunity screen, but driven by BriteRaViewModel and the case
      * empty message.
      */
     @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
        scope: AnimatedContentScope
    ) {
        // hiltViewModel resolves the view model from the current view model store owner.
        val viewModel = hiltViewModel<BriteRaViewModel>()
        // The detail route is a query string whose parameter name is CASE_ID_KEY, so it must match
        // the name the case-details destination reads.
        SalesforceScreen(
            viewModel = viewModel,
            emptyMessage = stringResource(R.string.case_no_data),
            onNavigateToDetail = { id ->
                val caseIdKey = CaseRoutes.CaseDetailsRoute.CASE_ID_KEY
                navigator.navigate("Case/details?${caseIdKey}=$id")
            },
            onBackPressed = { navigator.popBackStack() }
        )
    }
}
