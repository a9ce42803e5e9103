/*
 * Pops the back stack when invoked, as a no-argument callback.
 */
package app.jalvaza

import androidx.navigation.NavHostController

class ReloadOnErrorAction(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
