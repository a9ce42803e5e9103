/*
 * Shows the non-quote product selection screen backed by SelectProductsViewModel. Its uiState flow
 * is collected for the screen, and the view model itself is also passed in. Marketing sources are
 * loaded once on entry. Back pops one entry, cancel returns to "home", and continue navigates to
 * the create-account route built from the selection.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.customerfound.NonQuoteSelectProductScreen
import app.quote.SelectProductsViewModel
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun ProductQuoteContent(
    navigator: NavHostController,
    analytics: ScreenViewTracker,
) {
    val productQuoteViewModel = hiltViewModel<SelectProductsViewModel>()

    val selectProductUiState by productQuoteViewModel
        .uiState
        .asStateFlow()
        .collectAsState(initial = SelectProductsViewModel.SelectProductUiState())

    LaunchedEffect(true) {
        productQuoteViewModel.loadMarketingSources()
    }

    NonQuoteSelectProductScreen(
        viewModel = productQuoteViewModel,
        uiState = selectProductUiState,
        analyticsHelper = analytics,
        onBackPressed = RefreshAction(navigator),
        onCancel = NavigateHomeOnBackAction(navigator),
        onContinueClicked = BuildQuoteUrlAction(navigator, productQuoteViewModel),
    )
}
