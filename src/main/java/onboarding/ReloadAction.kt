/*
 * Removes only the current destination, returning to the entry beneath it.
 */
package onboarding

import androidx.navigation.NavController

internal class ReloadAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
