/*
 * Runs as a launched effect's body: copies the route's claimId and claimType into the upload view
 * model, then logs the screen view, whose id depends on the claimType set just before.
 */
package app.claims.navigation

import androidx.navigation.NavBackStackEntry
import app.claims.ClaimType
import app.claims.viewmodel.DocumentUploadViewModel
import kotlinx.coroutines.CoroutineScope

/** Hands the route's claim to the upload view model and records the screen view. */
class ClaimDocumentsInitCoroutine(
    private val viewModel: DocumentUploadViewModel,
    private val backStackEntry: NavBackStackEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.claimId = backStackEntry.arguments?.getString("claimId") ?: ""
        // A missing claimType falls back to AUTO; a value that names no ClaimType constant makes
        // valueOf throw.
        viewModel.claimType = ClaimType.valueOf(backStackEntry.arguments?.getString("claimType") ?: "AUTO")
        viewModel.screenViewTracker.trackScreenViewById(viewModel.currentScreenId(), null)
    }
}
