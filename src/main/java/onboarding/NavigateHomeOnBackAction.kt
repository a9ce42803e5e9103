/*
 * Pops back to the "home" entry and leaves it on top; when no such entry exists, nothing is
 * popped.
 */
package onboarding

import androidx.navigation.NavController

internal class NavigateHomeOnBackAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack("home", inclusive = false)
    }
}
