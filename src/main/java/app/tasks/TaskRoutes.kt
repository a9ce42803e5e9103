/*
 * Defines the navigation routes for the task list, task details and task editing, with their
 * string arguments.
 */
package app.tasks

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object TaskRoutes {

    object TaskListRoute : NavRoute {
        override val baseRoute = "Task"
        override val arguments = emptyList<NamedNavArgument>()
    }

    object TaskDetailsRoute : NavRoute {
        override val baseRoute = "Task/details"
        override val arguments = listOf(
            navArgument("TaskID") {
                type = NavType.StringType
            },
        )

        /**
         * The id is inserted as is, without URI encoding.
         */
        fun detailsRoute(taskId: String): String {
            return "$baseRoute?TaskID=$taskId"
        }
    }

    object EditTaskRoute : NavRoute {
        override val baseRoute = "Task/editTask"
        override val arguments = listOf(
            navArgument("TaskID") {
                type = NavType.StringType
            },
            navArgument("payload") {
                type = NavType.StringType
                // Marked nullable so the edit route can be reached without a payload.
                nullable = true
            },
        )
    }
}
