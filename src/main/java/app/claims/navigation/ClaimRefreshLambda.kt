/*
 * A back action that returns to the previous destination through navigateUp.
 */
package app.claims.navigation

import androidx.navigation.NavController

class ClaimRefreshLambda(
    private val navigator: NavController,
) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }
}
