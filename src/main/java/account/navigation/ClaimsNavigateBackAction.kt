package account.navigation

import androidx.navigation.NavController

/**
 * Pops one destination as a zero-argument callback for the claims screen.
 */
class ClaimsNavigateBackAction(
    private val navigator: NavController
): () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
