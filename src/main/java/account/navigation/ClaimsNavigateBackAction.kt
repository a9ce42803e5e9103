package account.navigation

import androidx.navigation.NavController

/**
 * Wraps the navigator's q() call as a zero-argument callback for the claims screen.
 */
class ClaimsNavigateBackAction(
    private val navigator: NavController
): () -> Unit {
    override fun invoke() {
        navigator.q()
    }
}
