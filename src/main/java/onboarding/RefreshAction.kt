/*
 * Goes back by popping only the top back-stack entry.
 */
package onboarding

import androidx.navigation.NavController

internal class RefreshAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
