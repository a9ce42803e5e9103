/*
 * Wraps popBackStack as a no-argument callback; its boolean result is ignored.
 */
package account.navigation

import androidx.navigation.NavController

class NavigateBackAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
