/*
 * Runs as a launched effect's body, passing the route's claimId and claimDocId to
 * retrieveDocument; a missing bundle or key sends an empty string instead.
 */
package app.claims.navigation

import androidx.navigation.NavBackStackEntry
import app.viewmodel.RetrieveDocumentViewModel
import kotlinx.coroutines.CoroutineScope

/** Asks for the document the route names (claimId, claimDocId). */
class LoadDocumentCoroutine(
    private val viewModel: RetrieveDocumentViewModel,
    private val entry: NavBackStackEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.retrieveDocument(
            entry.arguments?.getString("claimId") ?: "",
            entry.arguments?.getString("claimDocId") ?: ""
        )
    }
}
