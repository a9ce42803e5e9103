/*
 * Renders the claim documents screen for a coverage route. On each composition it resolves the
 * view-model store owner and gets a Hilt ClaimDocumentsViewModel from it. It then reads claimId
 * and claimType from the back-stack arguments and collects the view model's UI state. A one-time
 * effect starts the document load. The screen's callbacks open a document, go to the upload route
 * with the same claim id and type, or navigate back.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.claims.documentupload.ClaimDocumentsScreen
import app.claims.ClaimType
import app.claims.viewmodel.ClaimDocumentsViewModel

/**
 * This is the content lambda for the coverage destination route.
 * It creates a ClaimDocumentsViewModel via Hilt, loads documents on launch, and renders DocumentsScreen.
 */
class ClaimCoverageDestinationContent(
    private val navController: NavHostController,
    private val eventTracker: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModable = LocalViewModelStoreOwner.current
        // Fails fast with an IllegalStateException when no owner is provided, because
        // hiltViewModel needs one to scope the view model.
        val viewModelStoreOwner = checkNotNull(viewModable) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        val viewModel: ClaimDocumentsViewModel = hiltViewModel(viewModelStoreOwner)

        // The screen starts from a default ClaimDocumentsUiState until the flow emits.
        val uiState by viewModel.uiState.collectAsState(ClaimDocumentsViewModel.ClaimDocumentsUiState())

        val claimTypeArg = backStackEntry.arguments?.getString("claimType")
        // A missing claimType argument falls back to AUTO. A present value must match a ClaimType
        // name exactly, since valueOf throws IllegalArgumentException otherwise.
        val claimType = ClaimType.valueOf(claimTypeArg ?: "AUTO")

        // A missing claimId becomes an empty string, and that string is used for loading and for
        // both navigation routes.
        val claimId = backStackEntry.arguments?.getString("claimId") ?: ""

        // Load documents on first composition
        LaunchedEffect(true) {
            loadClaimDocumentsCoroutine(
                scope = eventTracker,
                claimType = claimType,
                viewModel = viewModel,
                claimId = claimId,
            )
        }

        ClaimDocumentsScreen(
            uiState = uiState,
            goToDocument = NavigateToViewDocumentAction(
                navController = navController,
                claimId = claimId,
            ),
            goToUploadDocuments = {
                navController.navigate(
                    "${ClaimUploadDocumentRoute.baseRoute}" +
                        "?claimId=$claimId" +
                        "&claimType=$claimType"
                )
            },
            onBackPress = {
                navController.navigateUp()
            },
        )
    }
}
