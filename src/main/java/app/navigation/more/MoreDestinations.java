/*
 * Declares the fixed routes of the More section as eight NavRoute implementations, each shared
 * through one static instance. Every destination returns an empty argument list and a literal base
 * route, and builds its full route by passing itself to NavRouteBuilder.buildRoute. So the route
 * string for each one comes from the builder, not from code here. Since no destination declares
 * arguments, navigating to any of them needs no extra values.
 */
package app.navigation.more;

import app.navigation.NavRoute;
import app.navigation.NavRoute.NavRouteBuilder;
import androidx.navigation.NamedNavArgument;
import java.util.List;
import kotlin.collections.EmptyList;

public final class MoreDestinations {
    /**
     * These eight instances are created once, when MoreDestinations is initialized, and can be
     * reused wherever a route is needed.
     */
    public static final MoreScreenDestination moreDestination = new MoreScreenDestination();
    public static final MainScreenDestination mainScreenDestination = new MainScreenDestination();
    public static final AppFeedbackDestination appFeedbackDestination = new AppFeedbackDestination();
    public static final ProductionManagerDestination productionManagerDestination = new ProductionManagerDestination();
    public static final AboutDestination aboutDestination = new AboutDestination();
    public static final HelpSupportDestination helpSupportDestination = new HelpSupportDestination();
    public static final EnvSelectorDestination envSelectorDestination = new EnvSelectorDestination();
    public static final OpenSourceDestination openSourceDestination = new OpenSourceDestination();

    /**
     * Each nested destination below has the same three methods and differs only in the base route
     * string it returns.
     */
    public static final class AboutDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            // EmptyList is Kotlin's shared immutable empty list, so the list returned here cannot
            // be changed.
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            // Recomputed by NavRouteBuilder on every call; nothing is cached in the destination.
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            // Changing this literal changes the route the destination is registered and navigated
            // under.
            return "about";
        }
    }

    public static final class AppFeedbackDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            // Uses camelCase, like the other multi-word routes here.
            return "appFeedback";
        }
    }

    public static final class EnvSelectorDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            return "envSelector";
        }
    }

    public static final class HelpSupportDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            return "helpSupport";
        }
    }

    public static final class MainScreenDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            return "mainScreen";
        }
    }

    public static final class OpenSourceDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            return "openSource";
        }
    }

    public static final class ProductionManagerDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            // A plain argument-free route; the builder receives this destination with an empty
            // argument list.
            return "productionManager";
        }
    }

    public static final class MoreScreenDestination implements NavRoute {
        @Override
        public final List<NamedNavArgument> getArguments() {
            return (List) EmptyList.INSTANCE;
        }

        @Override
        public final String getRouteWithArgs() {
            return NavRouteBuilder.buildRoute(this);
        }

        @Override
        public final String getBaseRoute() {
            // This is the only base route here that starts with a capital letter, so any code that
            // compares or builds route strings by hand must match "More" exactly.
            return "More";
        }
    }
}
