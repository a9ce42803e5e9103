package app.navigation.more

import androidx.navigation.NavController

/**
 * Back handler given to EnvSelector; it only pops the back stack.
 */
class NavigateAction(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
