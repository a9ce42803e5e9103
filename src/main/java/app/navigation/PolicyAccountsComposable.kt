/*
 * Composes the account summary destination. A one-time LaunchedEffect hands the back stack entry
 * and the view model to PolicySummaryLoader. The screen reads that same view model, and its fire
 * and auto rows navigate through actions built around the NavController and that view model.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.policy.PolicyListViewModel
import app.ui.categories.PolicyAccountsScreen

/** The accountSummary route: a customer's active policies and accounts; auto and fire rows open their details. */
class PolicyAccountsComposable(private val navController: NavHostController, private val tracker: ScreenViewTracker) {
    @Composable
    operator fun invoke(backStack: NavBackStackEntry, viewModel: PolicyListViewModel = hiltViewModel()) {
        // Keyed on true, so loading starts once per entry in composition and is not repeated on
        // recomposition.
        LaunchedEffect(true) { PolicySummaryLoader(tracker, backStack, viewModel).load() }
        PolicyAccountsScreen(
            viewModel = viewModel,
            goToFireDetails = OpenPolicyUrlAction(navController, viewModel),
            goToAutoDetails = OpenAutoDetailsAction(navController, viewModel),
            onBackPressed = NavigateBackAction2(navController),
        )
    }
}
