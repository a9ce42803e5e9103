/*
 * Back callback that moves up one level in the navigation hierarchy through navigateUp.
 */
package app.claims.navigation

import androidx.navigation.NavController

internal class ClaimDetailsReloadAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
