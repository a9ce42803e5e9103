/*
 * Click callback that first records an analytics action with the tracker, then navigates to a
 * fixed dashboard route.
 */
package app.dashboard2

import app.analytics.ScreenViewTracker
import androidx.navigation.NavController

class DashboardOpenAction(private val navController: NavController, private val tracker: ScreenViewTracker) :
    () -> Unit {
    override fun invoke() {
        tracker.trackAction(1267, 9026, null)
        navController.navigate("ValbeZa_Dashboard")
    }

}
