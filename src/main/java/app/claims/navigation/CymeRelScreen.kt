/*
 * Shows a claim's contacts: it reads claimType and claimId from the route, starts CymeRelFetchJob
 * once to load them into CymeRelViewModel, and renders contactsScreen with a navigate-up back
 * action and a copy handler. The same claimType string drives the screen id in both the fetch job
 * and the copy handler, so "AUTO" logs under one id and any other value under the other.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.claims.viewmodel.CymeRelViewModel
import app.cymerel.contactsScreen

class CymeRelScreen(
    private val navigator: NavHostController,
    private val eventLogger: ScreenViewTracker,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        checkNotNull(viewModelStoreOwner) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = hiltViewModel<CymeRelViewModel>(viewModelStoreOwner)
        val context = LocalContext.current
        // A missing type defaults to "AUTO", which CymeRelFetchJob can parse; a missing id becomes
        // empty and is still sent in the request.
        val claimType = backStackEntry.arguments?.getString("claimType") ?: "AUTO"
        val claimId = backStackEntry.arguments?.getString("claimId") ?: ""

        // Runs once when the screen enters composition, so recomposition does not refetch.
        LaunchedEffect(true) {
            CymeRelFetchJob(
                claimType,
                eventLogger,
                viewModel,
                claimId
            ).run()
        }
        contactsScreen(
            viewModel,
            ClaimRefreshLambda(navigator),
            ClaimContactCopyLambda(context, eventLogger, claimType),
        )
    }
}
