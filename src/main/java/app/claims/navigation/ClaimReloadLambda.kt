/*
 * A back handler that returns to the previous destination through navigateUp.
 */
package app.claims.navigation

import androidx.navigation.NavController

class ClaimReloadLambda(
    private val navigator: NavController,
) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }

}
