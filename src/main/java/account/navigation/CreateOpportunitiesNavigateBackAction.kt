package account.navigation

import androidx.navigation.NavController

/**
 * Pops one destination as a zero-argument callback for opportunity creation.
 */
class CreateOpportunitiesNavigateBackAction(
    private val navigator: NavController
): () -> Unit{
    override fun invoke() {
        navigator.popBackStack()
    }

}
