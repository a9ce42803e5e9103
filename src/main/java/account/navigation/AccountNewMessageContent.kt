/*
 * Renders the product-selection screen for one back stack entry. A Hilt-provided view model feeds
 * its state to NonQuoteSelectProductScreen. The screen also gets two back-navigation actions bound
 * to the nav controller and a submit action that holds both the view model and the entry.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.customerfound.NonQuoteSelectProductScreen
import androidx.compose.animation.AnimatedContentScope
import app.quote.SelectProductsViewModel
import app.quote.SelectProductsViewModel.SelectProductUiState

/**
 * Screen content for the createOpportunities route (an existing customer's new opportunities), for the
 * destination's AnimatedContentScope and back stack entry.
 */
internal class AccountNewMessageContent(
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {

    @Composable
    operator fun invoke(
        navScope: AnimatedContentScope,
        parameter: NavBackStackEntry,
    ) {
        val viewModel = hiltViewModel<SelectProductsViewModel>()
        // Until the flow first emits, the screen draws a default SelectProductUiState, so the
        // first frame does not wait on the view model.
        val uiState by viewModel.uiState.collectAsState(initial = SelectProductUiState())

        LaunchedEffect(
            key1 = true,
            block = { viewModel },
        )

        // The arguments are passed by position, so their order must match the screen's parameter
        // list.
        NonQuoteSelectProductScreen(
            viewModel,
            uiState,
            analytics,
            ClaimsNavigateBackAction(navController),
            CreateOpportunitiesNavigateBackAction(navController),
            SubmitOpportunitiesAction(viewModel, parameter),
        )
    }
}
