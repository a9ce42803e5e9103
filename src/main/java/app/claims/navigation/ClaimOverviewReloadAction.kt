/*
 * Back callback that calls navigateUp on the given controller.
 */
package app.claims.navigation

import androidx.navigation.NavController

internal class ClaimOverviewReloadAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
