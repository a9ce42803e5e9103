/*
 * Callback that logs one analytics action and then navigates up; it differs from its sibling only
 * in the action id it logs.
 */
package account.navigation

import androidx.navigation.NavController
import app.analytics.ScreenViewTracker

class RefreshAfterEventAction(
    private val navController: NavController,
    private val analytics: ScreenViewTracker
) : () -> Unit {
    override fun invoke() {
        analytics.trackAction(1290, 9033, null)

        navController.navigateUp()
    }
}
