/*
 * Hosts account creation for a quote, first copying the quote flags, marketing key, product list
 * and postal state from the back-stack arguments into PersonalInfoViewModel. The view model's
 * uiState decides what is shown. While barcodeScanner is set, the driver-license scanner replaces
 * the account form, and its callbacks send scan results or a close back to the same view model.
 * The form's callbacks either act on the view model or navigate, and createQuoteUrl later reads
 * the restored flags to choose between account details and the create-quote route.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.customerfound.AccountCreationScreen
import app.quote.PersonalInfoViewModel
import app.scan.DriverLicenseScanContent
import com.quarebex.elbevex.network.amssalesforce.ProductTO

@Composable
fun CreateAccountQuoteContent(
    navigator: NavHostController,
    analytics: ScreenViewTracker,
    backStack: NavBackStackEntry,
) {
    // The scanner and the form below are both handed this one instance, so state set by one is
    // seen by the other.
    val quoteParamsViewModel = hiltViewModel<PersonalInfoViewModel>()

    val quoteParamsUiState by quoteParamsViewModel
        .uiState
        .collectAsState(initial = PersonalInfoViewModel.PersonalInfoUiState())

    // Restore the quote parameters passed in the navigation arguments.
    LaunchedEffect(true) {
        // Runs once on entry; when there is no arguments bundle, every view-model field keeps its
        // previous value.
        val arguments = backStack.arguments

        arguments?.let { quoteParams ->
            quoteParamsViewModel.apply {
                isAutoQuote = quoteParams.getBoolean("auto_quote", false)
                isLifeQuote = quoteParams.getBoolean("life_quote", false)
                // A missing marketingKey gives an empty sourceCode, never null.
                sourceCode =
                    quoteParams.getString(
                        "marketingKey",
                        "",
                    )
                // Products are passed as backslash-separated serialized entries.
                products =
                    quoteParams.getString("productList")?.split("\\")
                        ?.map { product ->
                            ProductTO.CREATOR.stringToProductTO(product) as ProductTO
                        } ?: emptyList()
                // A missing postal_state leaves postalState null. OpenCreateQuoteUrlAction later
                // turns that null into an empty query value.
                postalState = quoteParams.getString("postal_state", null)
            }
        }
    }

    // The screen switches between the scanner and the form whenever barcodeScanner changes in the
    // collected state.
    if (quoteParamsUiState.barcodeScanner) {
        DriverLicenseScanContent(
            onClose = ScanRestartAction(analytics, quoteParamsViewModel),
            onBack = CloseScannerRef(quoteParamsViewModel),
            onScanSuccess = UpdatePersonalInfoRef(quoteParamsViewModel),
        )
    } else {
        AccountCreationScreen(
            analytics = analytics,
            quoteParamsUiState = quoteParamsUiState,
            onHome = NavigateHomeAction(navigator),
            onBack = NavigateBackLambda(navigator),
            onSubmit = SubmitQuoteAction(analytics, quoteParamsViewModel),
            onScanReset = ResetServiceRef(quoteParamsViewModel),
            onScanResult = HandleResultAction(quoteParamsViewModel),
            onCreateAccount = CreateAccountRef(quoteParamsViewModel),
            onCreateOpportunity = CreateOpportunityRef(quoteParamsViewModel),
            createQuoteUrl = OpenCreateQuoteUrlAction(navigator, quoteParamsViewModel),
        )
    }
}
