/*
 * Back-action callback that logs an analytics action, with a different id from the done callback,
 * then navigates up.
 */
package account.navigation

import androidx.navigation.NavController
import app.analytics.ScreenViewTracker

class RefreshAfterEventAlt(
    private val navController: NavController,
    private val analytics: ScreenViewTracker
) : () -> Unit {
    override fun invoke() {
        analytics.trackAction(1290, 9026, null)

        navController.navigateUp()
    }
}
