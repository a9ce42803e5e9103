package onboarding

import androidx.navigation.NavController

/**
 * Keeps home on the stack; does nothing if home is absent.
 */
internal class NavigateHomeAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        // Return to the home destination already on the back stack.
        navigator.popBackStack("home", inclusive = false)
    }
}
