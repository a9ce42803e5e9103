package app.navigation

import androidx.navigation.NamedNavArgument

/**
 * A destination of the app's navigation graph: its base route and the arguments it takes. The route
 * it is registered under, [routeWithArgs], carries each argument as a query placeholder, so callers
 * navigate with "base?key=value&…" and may leave any key out.
 */
interface NavRoute {
    val baseRoute: String
    val arguments: List<NamedNavArgument>
    val routeWithArgs: String
        get() = NavRouteBuilder.buildRoute(this)

    object NavRouteBuilder {
        /**
         * "base" without arguments, else "base?a={a}&b={b}" in the order the arguments are declared.
         */
        @JvmStatic
        fun buildRoute(route: NavRoute): String {
            val arguments = route.arguments
            if (arguments.isEmpty()) return route.baseRoute
            return route.baseRoute + arguments.joinToString("&", prefix = "?") { "${it.name}={${it.name}}" }
        }
    }

    companion object {
        fun buildRoute(route: NavRoute): String = NavRouteBuilder.buildRoute(route)
    }
}
