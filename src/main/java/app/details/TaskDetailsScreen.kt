/*
 * Navigation destination that shows tasks through the shared SalesforceScreen, backed by a
 * Hilt-provided TaskDashboardViewModel. Item taps navigate to a task-details route keyed by id,
 * and back pops the stack.
 */
package app.details

import app.britera.TaskDashboardViewModel
import app.salesforce.ui.SalesforceScreen
import app.tasks.TaskRoutes
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarebex.elbevex.R

class TaskDetailsScreen(
    private val navigator: NavHostController
) {
     @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
        scope: AnimatedContentScope
    ) {
        val viewModel = hiltViewModel<TaskDashboardViewModel>()
         // Unlike the case and opportunity screens, the detail route comes from
         // TaskRoutes.TaskDetailsRoute.detailsRoute rather than an inline string.
         SalesforceScreen(
             viewModel = viewModel,
             emptyMessage = stringResource(R.string.task_no_data),
             onNavigateToDetail = { id ->
                 navigator.navigate(TaskRoutes.TaskDetailsRoute.detailsRoute(id))
             },
             onBackPressed = { navigator.popBackStack() }
         )
    }
}
