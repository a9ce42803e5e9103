/*
 * Back handler that pops the given navigator's back stack.
 */
package app.navigation.more

import androidx.navigation.NavController

class NavigateBackAction3(
    private val navigator: NavController,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
