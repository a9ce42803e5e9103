/*
 * When invoked, only pops the navigation back stack; nothing is reloaded here.
 */
package app.tasks

import androidx.navigation.NavController

internal class RefreshTaskAction(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
