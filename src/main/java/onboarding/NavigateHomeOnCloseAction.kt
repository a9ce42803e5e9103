/*
 * On close, unwinds the stack to the "home" destination without removing home itself.
 */
package onboarding

import androidx.navigation.NavController

internal class NavigateHomeOnCloseAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack("home", inclusive = false)
    }
}
