package destinations

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Destinations of the events graph. The event details screen reads the event id from the
 * "agentEventItem" argument, and so does creating a prospect from that event.
 */
enum class EventKind(override val baseRoute: String, override val arguments: List<NamedNavArgument>) : NavRoute {
    EVENTS_LIST("EVENTS_LIST", emptyList()),
    CREATE_EVENT("CREATE_EVENT", emptyList()),
    EVENT_DETAILS("EVENT_DETAILS", listOf(navArgument("agentEventItem") { type = NavType.StringType })),
    CREATE_PROSPECT("CREATE_PROSPECT", listOf(navArgument("agentEventItem") { type = NavType.StringType })),
}
