/*
 * Registers the case, task and opportunity screens on a NavGraphBuilder. Every
 * addNavGraphDestination route shares one pair of enter and exit lambdas. "Opportunities" uses
 * plain composable with a string route, so it gets no such transitions.
 */
package app.screens

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.navigation.addNavGraphDestination
import app.tasks.TaskDetailsScreen
import app.tasks.TaskRoutes
import app.tasks.editTaskDestination
import app.details.OpportunityDetailsScreen
import androidx.navigation.compose.composable

/**
 * The pushed case and task screens: the office's case, task and opportunity dashboards, case
 * details, edit case, create a task for a case, task details and edit task.
 */
fun NavGraphBuilder.caseTaskDestinations(navController: NavHostController, analytics: ScreenViewTracker) {
    // Both objects are invoked with the receiver of each transition lambda.
    val enter = CaseDetailsArgsMapper
    val exit = CaseDetailsViewStateMapper
    addNavGraphDestination(CaseRoutes.CaseRoute, { enter(this) }, { exit(this) }) { app.details.CaseDetailsScreen(navController)(it, this) }
    // This route uses app.details.TaskDetailsScreen, written out in full. The TaskDetailsRoute
    // entry below uses the imported app.tasks.TaskDetailsScreen, which is a different function.
    addNavGraphDestination(TaskRoutes.TaskListRoute, { enter(this) }, { exit(this) }) { app.details.TaskDetailsScreen(navController)(it, this) }
    composable("Opportunities") { OpportunityDetailsScreen(navController)(it, this) }
    addNavGraphDestination(CaseRoutes.CaseDetailsRoute, { enter(this) }, { exit(this) }) { entry ->
        CaseDetailsScreen(navController, analytics)(this, entry)
    }
    addNavGraphDestination(CaseRoutes.EditCaseRoute, { enter(this) }, { exit(this) }) { entry ->
        PicklistScreen(navController, analytics)(this, entry)
    }
    addNavGraphDestination(CaseRoutes.CreateTaskRoute, { enter(this) }, { exit(this) }) { entry ->
        ScreenComposable(navController).CreateTask(this, entry)
    }
    addNavGraphDestination(TaskRoutes.TaskDetailsRoute, { enter(this) }, { exit(this) }) { entry ->
        TaskDetailsScreen(navController, analytics, entry)
    }
    // The content is a prebuilt value from editTaskDestination, not a trailing lambda.
    addNavGraphDestination(TaskRoutes.EditTaskRoute, { enter(this) }, { exit(this) }, editTaskDestination(navController, analytics))
}
