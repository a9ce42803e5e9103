/*
 * Turns a task id into navigation to the route built by TaskDetailsRoute.detailsRoute.
 */
package account.navigation

import androidx.navigation.NavController
import app.tasks.TaskRoutes.TaskDetailsRoute

class NavigateToTask(
    @JvmField val navigator: NavController
) : Function1<String, Unit> {
    override fun invoke(taskId: String) {
        navigator.navigate(TaskDetailsRoute.detailsRoute(taskId))
    }
}
