/*
 * Callable that takes a document id and navigates to the view screen with that id and the fixed
 * claimId.
 */
package app.claims.navigation

import androidx.navigation.NavController

class NavigateToViewDocumentAction(
    private val navController: NavController,
    private val claimId: String
) : (String) -> Unit by {
    navController.navigate(
        ClaimViewDocumentRoute.baseRoute + "?claimId=" + claimId + "&claimDocId=" + it
    )
}
