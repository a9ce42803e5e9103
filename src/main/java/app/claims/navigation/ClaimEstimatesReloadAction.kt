/*
 * Back callback that pops the top destination off the back stack through popBackStack.
 */
package app.claims.navigation

import androidx.navigation.NavController

internal class ClaimEstimatesReloadAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
