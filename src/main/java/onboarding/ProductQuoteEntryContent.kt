/*
 * Shows SelectProductScreen with the view model and analytics but no collected uiState. Marketing
 * sources load once on entry. Back pops one entry, cancel unwinds to "home", and going to personal
 * info navigates to the create-account route built from the selection.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.customerfound.SelectProductScreen
import app.quote.SelectProductsViewModel

@Composable
fun ProductQuoteEntryContent(
    navigator: NavHostController,
    analytics: ScreenViewTracker,
) {
    val productQuoteViewModel = hiltViewModel<SelectProductsViewModel>()

    LaunchedEffect(true) {
        productQuoteViewModel.loadMarketingSources()
    }

    SelectProductScreen(
        productQuoteViewModel,
        analytics,
        onBackPressed = ReloadAction(navigator),
        onCancel = NavigateHomeOnDoneAction(navigator),
        goToPersonalInfo = BuildQuoteUrlFromStateAction(navigator, productQuoteViewModel),
    )
}
