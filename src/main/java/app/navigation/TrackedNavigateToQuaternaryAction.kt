/*
 * Callback that records a screen view by id with no params, then navigates to
 * NavigationEventTypes.policy; the view is logged before navigation starts.
 */
package app.navigation

import androidx.navigation.NavController
import app.analytics.ScreenViewTracker

class TrackedNavigateToQuaternaryAction(
    private val navController: NavController,
    private val analytics: ScreenViewTracker,
) : () -> Unit {
    override fun invoke() {
        analytics.trackScreenViewById(
            screenId = 1184,
            params = null
        )

        navController.navigateToScreen(screen = NavigationEventTypes.policy)
    }
}
