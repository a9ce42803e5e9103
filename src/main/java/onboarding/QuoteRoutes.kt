/*
 * Defines the navigation routes of the quote and account flows. Each route class implements
 * NavRoute, giving a base route string and a list of typed navigation arguments. The two account
 * and quote routes keep their argument lists and a shared Instance in companion objects. The
 * object also exposes shared instances of three routes that have no arguments.
 */
package onboarding

import androidx.navigation.navArgument
import app.navigation.NavRoute
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType

object QuoteRoutes {
    class CreateAccountMainRoute : NavRoute {
        /**
         * routeName is also returned as baseRoute, so the value is readable directly or through
         * NavRoute.
         */
        val routeName = "CreateAccountQuote/mainScreen"

        override val arguments: List<NamedNavArgument>
            get() = emptyList()

        override val baseRoute: String
            get() = routeName
    }

    class CreateAccountQuoteRoute : NavRoute {
        override val arguments: List<NamedNavArgument>
            get() = emptyList()

        override val baseRoute: String
            get() = "CreateAccountQuote"
    }

    class CreateAccountRoute : NavRoute {
        /**
         * This resolves to the companion's list, so every instance returns that same list object.
         */
        override val arguments: List<NamedNavArgument>
            get() = CreateAccountRoute.arguments

        override val baseRoute: String
            get() = "createAccount"

        companion object {
            /**
             * A shared instance, so callers need not build a new one.
             */
            val Instance = CreateAccountRoute()

            /**
             * These names match the query keys that createRoute writes. The two flags are booleans
             * and the rest are strings.
             */
            val arguments: List<NamedNavArgument> = listOf(
                navArgument("auto_quote") {
                    type = NavType.BoolType
                },
                navArgument("life_quote") {
                    type = NavType.BoolType
                },
                navArgument("marketingKey") {
                    type = NavType.StringType
                },
                navArgument("productList") {
                    type = NavType.StringType
                },
                navArgument("postal_state") {
                    type = NavType.StringType
                },
            )

            /**
             * Example: createRoute(true, false, null, "auto", "TX") gives
             * "createAccount?auto_quote=true&life_quote=false&marketingKey=null&productList=auto&postal_state=TX".
             * Through the string template, a null argument is written as the text null.
             */
            fun createRoute(
                autoQuote: Boolean,
                lifeQuote: Boolean,
                marketingKey: String?,
                productList: String,
                postalState: String?,
            ): String {
                val autoPart = "auto_quote=$autoQuote"
                val lifePart = "life_quote=$lifeQuote"
                val marketing = "marketingKey=$marketingKey"
                return "createAccount?$autoPart&$lifePart&$marketing&productList=$productList&postal_state=$postalState"
            }
        }
    }

    class CreateQuoteRoute : NavRoute {
        override val arguments: List<NamedNavArgument>
            get() = CreateQuoteRoute.arguments

        override val baseRoute: String
            get() = "createQuote"

        companion object {
            val Instance = CreateQuoteRoute()

            /**
             * Only the two opportunity ids are declared nullable. This route has no builder, so
             * callers assemble its query string themselves.
             */
            val arguments: List<NamedNavArgument> = listOf(
                navArgument("auto_quote") {
                    type = NavType.BoolType
                },
                navArgument("life_quote") {
                    type = NavType.BoolType
                },
                navArgument("postal_state") {
                    type = NavType.StringType
                },
                navArgument("Auto_Opp_Id") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("Life_Opp_Id") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("Client_Id_Key") {
                    type = NavType.StringType
                },
            )
        }
    }

    class SelectProductRoute : NavRoute {
        override val arguments: List<NamedNavArgument>
            get() = emptyList()

        override val baseRoute: String
            get() = "selectProduct"
    }

    class SelectProductQuotingRoute : NavRoute {
        override val arguments: List<NamedNavArgument>
            get() = emptyList()

        override val baseRoute: String
            get() = "selectProductQuoting"
    }

    /**
     * Shared instances for the three routes without arguments.
     * NavigateToSelectProductQuotingLambda uses selectProductQuotingRoute.
     */
    val createAccountMainRoute = CreateAccountMainRoute()
    val selectProductRoute = SelectProductRoute()
    val selectProductQuotingRoute = SelectProductQuotingRoute()
}
