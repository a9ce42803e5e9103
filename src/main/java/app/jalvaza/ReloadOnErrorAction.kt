package app.jalvaza

import navhost.RouteNavigator

/**
 * Invoking it pops one back-stack entry. It triggers no reload itself.
 */
class ReloadOnErrorAction(private val navigator: RouteNavigator) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
