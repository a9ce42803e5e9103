/*
 * Defines the reports navigation routes as argument-free NavRoute implementations. ReportsRoute
 * has the fixed base route reports. Each of the other routes builds its base route once in its
 * constructor as that parent's base route plus a slash and its own name, for example
 * reports/quote. Every route passes itself to NavRoute.NavRouteBuilder.buildRoute for its full
 * route and returns an empty argument list.
 */
package app.navigation;

import kotlin.collections.EmptyList;

import java.util.List;

public final class ReportsNavRoutes {

    /**
     * Must stay the first field. Static fields initialize in declaration order and the
     * constructors below read reports, so a later position would leave it null and fail with a
     * NullPointerException while the class loads.
     */
    public static final ReportsRoute reports = new ReportsRoute();
    public static final ReportsMainScreenRoute reportsMainScreen = new ReportsMainScreenRoute();
    public static final QuoteRoute quote = new QuoteRoute();
    public static final ByAssignedRoute byAssigned = new ByAssignedRoute();
    public static final ByStageRoute byStage = new ByStageRoute();
    public static final AppSubmittedRoute appSubmitted = new AppSubmittedRoute();

    public static final class ReportsRoute implements NavRoute {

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
            // Parent segment for every other route here; changing it changes all of their paths.
            return "reports";
        }
    }

    public static final class ReportsMainScreenRoute implements NavRoute {

        /**
         * Set once in the constructor to reports/reportsMainScreen and returned as the base route.
         */
        public final String path;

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
            return path;
        }

        public ReportsMainScreenRoute() {
            // Reads the shared parent instance, which is already set because it is declared before
            // reportsMainScreen.
            ReportsRoute parent = reports;

            path = parent.getBaseRoute() + "/reportsMainScreen";
        }
    }

    public static final class QuoteRoute implements NavRoute {
        public final String path;

        public QuoteRoute() {
            ReportsRoute parent = reports;

            // Gives the base route reports/quote.
            path = parent.getBaseRoute() + "/quote";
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
            return path;
        }
    }

    public static final class ByAssignedRoute implements NavRoute {
        public final String path;

        public ByAssignedRoute() {
            ReportsRoute parent = reports;

            // Gives the base route reports/byAssigned.
            path = parent.getBaseRoute() + "/byAssigned";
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
            return path;
        }
    }

    public static final class ByStageRoute implements NavRoute {
        public final String path;

        public ByStageRoute() {
            ReportsRoute parent = reports;

            // Gives the base route reports/byStage.
            path = parent.getBaseRoute() + "/byStage";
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
            return path;
        }
    }

    public static final class AppSubmittedRoute implements NavRoute {
        public final String path;

        public AppSubmittedRoute() {
            ReportsRoute parent = reports;

            // Gives the base route reports/appSubmitted.
            path = parent.getBaseRoute() + "/appSubmitted";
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
            return path;
        }
    }
}
