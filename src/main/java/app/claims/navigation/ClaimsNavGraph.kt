/*
 * Registers the claim destinations on a navigation graph. Most go through the local add helper,
 * which uses each NavRoute's routeWithArgs and argument list; the dashboard is registered on the
 * bare string route claimsDashboard instead. A claim picked on the dashboard or in a policy's
 * claim list goes to openClaim, which serializes the summary to JSON and navigates to the details
 * destination. Many entries construct a class and invoke it with the animated scope and the back
 * stack entry.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.navigation.NavRoute
import app.navigation.PolicyClaimsRoute
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import app.policy.AutoPolicyCoveragesViewModel
import coverage.ClaimCoveragesContent
import app.claims.ClaimType
import com.google.gson.Gson
import dashboard.DashboardClaimsViewModel
import app.claims.viewmodel.PolicyClaimsViewModel
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO

/**
 * The claim screens whose destinations are in the build: documents (list, upload and viewer),
 * payments, contacts, estimates, the rental provider, a policy's claims, the office's claims
 * dashboard, the claim details hub that a tapped claim opens, its overview, the policy's coverages
 * as of the date of loss, its repair facility and a task created from it.
 */
fun NavGraphBuilder.claimsNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // Every destination registered here gets its declared arguments, so their values reach the
    // back stack entry's arguments bundle.
    fun add(route: NavRoute, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        composable(route.routeWithArgs, route.arguments, content = content)

    add(ClaimRoutes.ClaimRoute.CLAIM_DOCUMENTS_ROOT) { ClaimCoverageDestinationContent(navController, analytics)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_PAYMENTS_ROOT) { ClaimDocumentsComposable(navController, analytics)(this, it) }
    add(ClaimUploadDocumentRoute) { CymeRelScreen2(navController)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_CONTACTS_ROOT) { CymeRelScreen(navController, analytics)(this, it) }
    add(ClaimEstimatesDestination) { ClaimActionsScreen(navController)(this, it) }
    add(ClaimViewDocumentRoute) { ClaimEstimatesEntry(navController)(this, it) }
    add(ClaimViewEstimatesDestination) { ClaimEstimatesEntry(navController)(this, it) }
    add(ClaimsRentalDestination) { ClaimRentalScreen(navController, analytics)(this, it) }
    // Line of business "A" maps to AUTO, and any other value, null included, maps to FIRE; the
    // three false flags and the null go to buildDetailsUrl as they stand.
    val openClaim = { claim: ClaimsSummaryTO.PayloadTO.ClaimsSummary ->
        navController.navigate(ClaimDetailsDestination.buildDetailsUrl(Gson().toJson(claim), false, false, false, claim.extClientid, null,
            if (claim.lineOfBusiness == "A") ClaimType.AUTO else ClaimType.FIRE))
    }
    // Hilt scopes the view model to this back stack entry. Tapping a claim only calls
    // loadDataForClaim; openClaim runs later, when ClaimsDashboardContent sees the loaded summary.
    composable("claimsDashboard") {
        val viewModel: DashboardClaimsViewModel = hiltViewModel()
        ClaimsDashboardContent(viewModel, analytics, viewModel::loadDataForClaim, { navController.navigateUp() }, openClaim)
    }
    add(ClaimRepairsRoute) { ClaimRepairsEntry(navController, analytics)(it) }
    add(ClaimCreateTasksDestination) { ClaimDetailsEntry(navController, analytics)(this, it) }
    add(ClaimRoutes.ClaimRoute.CLAIM_OVERVIEW_ROOT) { ClaimPaymentsComposable(navController, analytics)(this, it) }
    add(ViewCoverageDestination) {
        val viewModel: AutoPolicyCoveragesViewModel = hiltViewModel()
        // observeAsState(false) starts the loading flag as false, and the comparison with true
        // keeps a null value from counting as loading.
        ClaimCoveragesContent(viewModel.loadingEvent.observeAsState(false).value == true, viewModel.dateOfLoss.orEmpty(),
            viewModel.modelAddress.orEmpty(), viewModel.cityStateZip.orEmpty(), viewModel.claimType,
            viewModel.notApplicableLabel.observeAsState().value, viewModel.coveragesResult.observeAsState().value) { navController.navigateUp() }
    }
    // The remembered flag starts as true and survives recomposition, but not the destination
    // leaving composition.
    add(ClaimDetailsDestination) { ClaimSummaryScreen(remember { mutableStateOf(true) }, navController, analytics)(this, it) }
    add(PolicyClaimsRoute) {
        val viewModel: PolicyClaimsViewModel = hiltViewModel()
        // The claim number is looked up in the loaded summaries; an unknown number, or summaries
        // that are still null, makes the tap do nothing.
        PolicyClaimsContent(viewModel, it, analytics, { number -> viewModel.claimsSummaries?.firstOrNull { c -> c.claimNumber == number }?.let(openClaim) }) {
            navController.navigateUp()
        }
    }
}
