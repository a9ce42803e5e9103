/*
 * Defines the customer-area navigation routes, none of which take arguments. Each route passes
 * itself to NavRoute.NavRouteBuilder.buildRoute for its full route and returns an empty argument
 * list, so only the base route differs between them. The two shared instances are built when the
 * class is loaded. SearchRoute has no shared field and is built on demand, as the main screen
 * constructor does to prefix its own path.
 */
package app.navigation;

import kotlin.collections.EmptyList;

import java.util.List;

public final class CustomerNavRoutes {

    public static final MainScreenRoute mainScreen = new MainScreenRoute();
    public static final CreateCustomerRoute createCustomer = new CreateCustomerRoute(
    );

    public static final class MainScreenRoute implements NavRoute {

        public final String path;

        public MainScreenRoute() {
            // path is computed once here, while getRouteWithArgs rebuilds its string on every
            // call. The main screen starts the Search graph.
            path = NavRoute.NavRouteBuilder.buildRoute(new SearchRoute()) + "/mainScreen";
        }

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
            // Returns the prefixed path from the constructor rather than a bare name, so this base
            // route changes whenever SearchRoute's built route changes.
            return path;
        }
    }

    public static final class SearchRoute implements NavRoute {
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
            return "Search";
        }

        public SearchRoute() {
        }
    }

    public static final class CreateCustomerRoute implements NavRoute {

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
            return "createCustomer";
        }

        public CreateCustomerRoute() {
        }
    }
}
