/*
 * Shows the rental provider for a claim. The rental record arrives as a JSON route argument and is
 * parsed with Gson. Its first phone and its address are handed once to
 * ClaimsRentalViewModel.submitClaimsRental. The screen then renders the view model's state,
 * handles item clicks against the latest state and handles back with DismissAction.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.claims.viewmodel.ClaimsRentalViewModel
import app.rental.RentalProviderScreen
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO

class ClaimRentalScreen(
    private val navigator: NavHostController,
    private val eventLogger: ScreenViewTracker,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // hiltViewModel needs an owner, so checkNotNull throws IllegalStateException with this
        // message when none is in scope.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val viewModel = hiltViewModel<ClaimsRentalViewModel>(viewModelStoreOwner)
        val context = LocalContext.current

        val gson = GsonBuilder().create()
        // The argument is the Uri-encoded Gson JSON written by ClaimSummaryScreen's rental lambda.
        // A missing argument makes fromJson return null, and the safe calls below carry that null
        // through.
        val claimsRentalTO =
            gson.fromJson(
                backStackEntry.arguments?.getString("claimsRentalTO"),
                ClaimsRentalTO.PayloadTO.RentalPayloadTo::class.java
            )
        // An empty phone list yields null rather than an index error.
        val phoneNumberTO =
            claimsRentalTO?.phones?.getOrNull(0)
        val addressTO =
            claimsRentalTO?.address

        val rentalUiState = viewModel.uiState.collectAsState().value

        // Keyed on a constant, so the submit runs once when the screen enters composition and not
        // on every recomposition.
        LaunchedEffect(true) {
            viewModel.submitClaimsRental(
                phoneTO = phoneNumberTO,
                addressTO = addressTO,
                claimsRentalTO = claimsRentalTO,
                eventLogger = eventLogger
            )
        }

        // The click handler is rebuilt on each recomposition with the current state snapshot.
        RentalProviderScreen(
            uiState = rentalUiState,
            onItemClick = ContactItemClickHandler(
                eventLogger,
                context,
                rentalUiState,
            ),
            onBackPress = DismissAction(navigator)
        )
    }
}
