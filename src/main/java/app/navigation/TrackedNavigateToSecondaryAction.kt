/*
 * Callback that records a screen view by id with no params, then navigates to
 * NavigationEventTypes.secondary; the view is logged before navigation starts.
 */
package app.navigation

import androidx.navigation.NavController
import app.analytics.ScreenViewTracker

class TrackedNavigateToSecondaryAction(
    private val navController: NavController,
    private val analytics: ScreenViewTracker,
) : () -> Unit {
    override fun invoke() {
        analytics.trackScreenViewById(
            screenId = 1282,
            params = null
        )

        navController.navigateToScreen(screen = NavigationEventTypes.secondary)
    }
}
