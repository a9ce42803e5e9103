package app.navigation.more

import androidx.navigation.NavController

/**
 * Back handler given to EnvSelector; it only calls q on the controller.
 */
class NavigateAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.q()
    }
}
