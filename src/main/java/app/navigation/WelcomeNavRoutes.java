/*
 * Defines the welcome-area navigation routes, none of which take arguments. The welcome screen,
 * open source and login routes are shared anonymous NavRoute instances with fixed base routes.
 * EulaRoute is a named class with no shared instance, so callers create their own. Each route
 * passes itself to NavRoute.NavRouteBuilder.buildRoute for its full route and returns an empty
 * argument list.
 */
package app.navigation;

import kotlin.collections.EmptyList;

import java.util.List;

public final class WelcomeNavRoutes {

    /**
     * Anonymous class, so it can only be referred to through this field as a NavRoute.
     */
    public static final NavRoute welcomeScreen = new NavRoute() {
        @Override
        public String getRouteWithArgs() {
            return NavRoute.NavRouteBuilder.buildRoute(this);
        }

        @Override
        public List getArguments() {
            return EmptyList.INSTANCE;
        }

        @Override
        public String getBaseRoute() {
            return "welcomeScreen";
        }
    };

    public static final NavRoute welcomeOpenSource = new NavRoute() {
        @Override
        public String getRouteWithArgs() {
            return NavRoute.NavRouteBuilder.buildRoute(this);
        }

        @Override
        public List getArguments() {
            return EmptyList.INSTANCE;
        }

        @Override
        public String getBaseRoute() {
            return "welcomeOpenSource";
        }
    };

    public static final NavRoute login = new NavRoute() {
        @Override
        public String getRouteWithArgs() {
            return NavRoute.NavRouteBuilder.buildRoute(this);
        }

        @Override
        public List getArguments() {
            return EmptyList.INSTANCE;
        }

        @Override
        public String getBaseRoute() {
            return "login";
        }
    };

    /**
     * Its base route is fixed, so separate instances describe the same eula destination.
     */
    public static final class EulaRoute implements NavRoute {

        @Override
        public String getRouteWithArgs() {
            return NavRoute.NavRouteBuilder.buildRoute(this);
        }

        @Override
        public List getArguments() {
            return EmptyList.INSTANCE;
        }

        @Override
        public String getBaseRoute() {
            return "eula";
        }
    }
}
