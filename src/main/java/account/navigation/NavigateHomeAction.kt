/*
 * Pops back to the home destination, keeping home itself on the stack.
 */
package account.navigation

import androidx.navigation.NavController

class NavigateHomeAction(
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack("home", false)
    }
}
