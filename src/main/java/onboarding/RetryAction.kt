/*
 * Pops one back-stack entry, returning to the previous destination.
 */
package onboarding

import androidx.navigation.NavController

internal class RetryAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
