/*
 * Zero-argument callback that pops the current destination with navigateUp and then sets the
 * shared loading flag to true.
 */
package app.claims.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Navigates back and sets loading to true
 */
class ClaimSetLoadedAction(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
        loadingState.value = true
    }
}
