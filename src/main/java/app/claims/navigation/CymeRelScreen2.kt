package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.claims.documentupload.ClaimDocumentsScreen
import app.claims.viewmodel.DocumentUploadViewModel

class CymeRelScreen2(
    private val navigator: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Resolves the screen's view model from the current store owner.
        // Throws when no store owner is provided, so the screen never renders without a view
        // model.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel = hiltViewModel<DocumentUploadViewModel>(owner)

        // Starts document initialization for this back stack entry before the screen content is
        // emitted.
        LaunchedEffect(backStackEntry, ClaimDocumentsInitCoroutine(viewModel, backStackEntry))

        // Navigating up from the documents screen calls navigateUp on this navigator.
        ClaimDocumentsScreen(viewModel, NavigateUpAction(navigator))
    }
}
