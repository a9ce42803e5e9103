/*
 * Hosts the claim details screen: it parses the claim summary passed as a JSON argument, starts
 * ClaimDetailsLoadCoroutine once with the shared spinner state, and wires the navigation targets
 * that claimDetailsScreen takes. Route lambdas turn ids into query routes. The rental lambda
 * serializes the chosen rental with the same Gson instance so that ClaimRentalScreen can parse it
 * back. The account lambdas read clientId, the named insured and the protected flag from the view
 * model at click time, not at composition time.
 */
package app.claims.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import account.navigation.AccountDetailsRoute
import account.navigation.AccountNewMessageRoute
import app.analytics.ScreenViewTracker
import com.google.gson.GsonBuilder
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import app.claims.viewmodel.ClaimsDashboardViewModel
import claims.ui.claimDetailsScreen

/** The claim details hub (route claimDetails), opened from a claim of the claims dashboard or of a policy. */
class ClaimSummaryScreen(
    private val showSpinner: MutableState<Boolean>,
    private val navigator: NavHostController,
    private val eventLogger: ScreenViewTracker,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel needs an owner; without one, checkNotNull throws IllegalStateException
        // with this message.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val viewModel = hiltViewModel<ClaimsDashboardViewModel>(viewModelStoreOwner)

        // One instance both reads the summary argument and writes the rental argument, so both
        // sides use the same default Gson settings.
        val gson = GsonBuilder().create()

        // The key is "ClaimsSummaryTO" with a capital C. A missing argument makes fromJson return
        // null, and that null is passed on to the load coroutine.
        val claimsSummaryTo = gson.fromJson(
            backStackEntry.arguments?.getString("ClaimsSummaryTO"),
            ClaimsSummaryTO.PayloadTO.ClaimsSummary::class.java
        )

        // Keyed on true, so loading starts once each time the screen enters composition and is
        // cancelled if the screen leaves composition.
        LaunchedEffect(true) {
            ClaimDetailsLoadCoroutine(
                backStackEntry = backStackEntry,
                showSpinner = showSpinner,
                viewModel = viewModel,
                claimsSummaryTo = claimsSummaryTo,
                eventLogger = eventLogger,
            ).run()
        }

        // The text button opens the conversation with the named insured (the messages area's route).
        claimDetailsScreen(
            viewModel,
            eventLogger,
            ClaimDetailsRouteNavigation(navigator),
            CymeRelNavigation(navigator),
            ClaimDocumentsNavigation(navigator),
            ClaimOverviewRouteLambda(navigator),
            ClaimPaymentsRouteLambda(navigator)::invoke,
            ClaimDetailsRouteLambda(navigator)::invoke,
            ClientRouteLambda(navigator)::invoke,
            OpenTalteTorLambda(navigator, eventLogger)::invoke,
            { rental -> navigator.navigate("${ClaimsRentalDestination.baseRoute}?claimsRentalTO=${Uri.encode(gson.toJson(rental))}") },
            { navigator.navigate(AccountDetailsRoute.buildRoute(viewModel.clientId, false)) },
            { navigator.popBackStack() },
            { phone ->
                navigator.navigate(AccountNewMessageRoute.buildRouteWithArguments(viewModel.clientId,
                    viewModel.uiState.value.nameInsured.orEmpty(), phone, viewModel.isProtectedPerson))
            }
        )
    }
}
