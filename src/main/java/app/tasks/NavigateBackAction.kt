/*
 * Records a tracked action and then pops one entry off the navigation back stack.
 */
package app.tasks

import androidx.navigation.NavController
import app.analytics.ScreenViewTracker

internal class NavigateBackAction(
    private val navigator: NavController,
    private val scope: ScreenViewTracker
) : () -> Unit {

    override fun invoke() {
        scope.trackAction(1262, 9026, null)
        navigator.popBackStack()
    }

}
