/*
 * Describes the new-message destination: its base route, its typed arguments, and a builder that
 * makes a query-style route to navigate to. The builder's keys must match the names in
 * navArguments, or the values will not resolve as arguments.
 */
package account.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

internal object AccountNewMessageRoute : NavRoute {

    // screen route
    override val baseRoute: String = "AccountNewMessageScreen"

    // arguments
    override val arguments: List<NamedNavArgument>
        get() = navArguments

    /**
     * Example: clientId "C1", name "Ann", mobileNumber "555" and protectedPerson false give
     * "AccountNewMessageScreen?Client_Id_Key=C1&Protected_Person_key=false&Name_key=Ann&Mobile_Number_key=555";
     * each value is appended as it is.
     */
    fun buildRouteWithArguments(
        clientId: String,
        name: String,
        mobileNumber: String,
        protectedPerson: Boolean,
        interactionId: String? = null,
    ): String = buildString {
        append("$baseRoute?")
        append("Client_Id_Key=$clientId")
        append("&Protected_Person_key=$protectedPerson")
        append("&Name_key=$name")
        append("&Mobile_Number_key=$mobileNumber")
        // The conversation's id, known when it is opened from the inbox
        if (interactionId != null) append("&Interaction_Id_key=$interactionId")
    }

    private val navArguments: List<NamedNavArgument> = listOf(
        navArgument(name = "Client_Id_Key") { type = NavType.StringType },
        navArgument(name = "Mobile_Number_key") {
            type = NavType.StringType
            // May be null, as may the interaction id.
            nullable = true
        },
        navArgument(name = "Protected_Person_key") { type = NavType.BoolType },
        navArgument(name = "Name_key") { type = NavType.StringType },
        navArgument(name = "Interaction_Id_key") {
            type = NavType.StringType
            nullable = true
            // With a null default, a route built without an interaction id still matches this
            // destination.
            defaultValue = null
        },
    )
}
