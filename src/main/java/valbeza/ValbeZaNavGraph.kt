/*
 * Registers the Messages tab's destinations on a navigation graph: the inbox under two route
 * names, a client search, and a conversation screen. The inbox's thread tap and the search's
 * client pick both navigate to a route built by AccountNewMessageRoute.buildRouteWithArguments.
 * The last composable matches that route through routeWithArgs and arguments. The inbox's FAB
 * callback opens the search, and the search leaves with popBackStack.
 */
package valbeza

import account.navigation.AccountNewMessageRoute
import account.navigation.AccountProductsScreen
import account.navigation.accountNewMessageDestination
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.attachment.NewMessageSearch
import app.attachment.ValbeZaDashboard

/**
 * Private route name that is both registered below and navigated to by the inbox's FAB callback,
 * so the two uses must keep the same string.
 */
private const val NEW_MESSAGE = "ValbeZa_NewMessage"

/**
 * The Messages tab: the SF Connect inbox ("ValbeZa", also "ValbeZa_Dashboard" from the home
 * dashboard's Connect variant) and a conversation with one client (AccountNewMessageRoute, also
 * opened from an account); the inbox's new-message button opens the client search (NEW_MESSAGE).
 */
fun NavGraphBuilder.valbeZaNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    // Both route names get the same inbox destination, and each calls hiltViewModel inside its own
    // back-stack entry, so the two do not share a view model.
    for (route in listOf("ValbeZa", "ValbeZa_Dashboard")) {
        composable(route) {
            val dashboardViewModel: ValbeZaDashboardViewModel = hiltViewModel()
            ValbeZaDashboard(
                dashboardViewModel = dashboardViewModel,
                analyticsHelper = analytics,
                goToMessageThread = { clientId, interactionId ->
                    dashboardViewModel.uiState.value.interactionsList?.firstOrNull { it.id == interactionId }?.let {
                        // The thread is looked up by interactionId in the view model's current
                        // interactionsList; if the list is null or has no such id, the tap does
                        // nothing. The found interaction supplies the name, phone and
                        // protectedPerson, and interactionId is passed as the fifth argument.
                        navController.navigate(
                            AccountNewMessageRoute.buildRouteWithArguments(clientId, it.name, it.phoneNumber, it.protectedPerson, interactionId)
                        )
                    }
                },
                onFabClicked = { navController.navigate(NEW_MESSAGE) },
            )
        }
    }
    composable(NEW_MESSAGE) {
        // Picking a client builds the conversation route without an interaction id. A null id or
        // phone becomes an empty string, and the name joins whichever of first and last name are
        // non-null with a space (first "Ana", last null gives "Ana"). A null protectedPerson
        // counts as false, and the second callback pops the search off the back stack.
        NewMessageSearch(hiltViewModel(), analytics, { client ->
            navController.navigate(
                AccountNewMessageRoute.buildRouteWithArguments(
                    client.id.orEmpty(),
                    listOfNotNull(client.firstName, client.lastName).joinToString(" "),
                    client.phone.orEmpty(),
                    client.protectedPerson == true
                )
            )
        }, { navController.popBackStack() })
    }
    // Matches every route built by AccountNewMessageRoute.buildRouteWithArguments above, and plays
    // accountNewMessageDestination when this entry is popped.
    composable(
        AccountNewMessageRoute.routeWithArgs,
        AccountNewMessageRoute.arguments,
        popExitTransition = accountNewMessageDestination,
    ) { entry ->
        val showBottomBar = remember { mutableStateOf(true) }
        // showBottomBar is remembered for this entry and starts true; AccountProductsScreen
        // returns a function, which is then invoked with the back-stack entry.
        AccountProductsScreen(showBottomBar, navController, analytics)(entry)
    }
}
