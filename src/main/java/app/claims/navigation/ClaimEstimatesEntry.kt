/*
 * Hosts the claim documents screen. It collects the document view model's UI state and launches
 * LoadDocumentCoroutine keyed on the back stack entry. It then hands the state, a download
 * callback and a back callback to ClaimDocuments.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.RetrieveDocumentViewModel
import app.estimate.ClaimDocuments

internal class ClaimEstimatesEntry(
    private val navigator: NavHostController,
) {
    @Composable
    operator fun invoke(
        navNode: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val viewModel = hiltViewModel<RetrieveDocumentViewModel>()
        // A default DocumentUiState is shown until the state flow emits its first value.
        val uiState = viewModel.uiState.collectAsState(initial = RetrieveDocumentViewModel.DocumentUiState()).value
        // Keyed on entry, the load runs again only when a different back stack entry is shown, not
        // on every recomposition.
        LaunchedEffect(entry, LoadDocumentCoroutine(viewModel, entry))
        ClaimDocuments(
            uiValue = uiState,
            loadPDF = FileDownloadLambda(viewModel, uiState),
            onBack = ClaimEstimatesReloadAction(navigator),
        )
    }
}
