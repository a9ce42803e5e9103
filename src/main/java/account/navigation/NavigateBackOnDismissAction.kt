/*
 * Pops the back stack when invoked, for use as a dismiss callback.
 */
package account.navigation

import androidx.navigation.NavController

class NavigateBackOnDismissAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
