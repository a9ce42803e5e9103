/*
 * Copies the session, client name, mobile number, protected flag and interaction id from the
 * back-stack entry's arguments into the message-thread view model. It then retrieves messages,
 * calls clearNewMessage and sets the shared visibility flag to false, in that order.
 */
package account.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import valbeza.MessageThreadViewModel

class AccountArgsLoader(
    private val routeArgs: NavBackStackEntry,
    private val screenViewModel: MessageThreadViewModel,
    private val visibilityState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        routeArgs.arguments?.let {
            screenViewModel.sessionId = it.getString("Client_Id_Key", "")
            screenViewModel.clientName = it.getString("Name_key", "")
            screenViewModel.clientNumber = it.getString("Mobile_Number_key", "")
            screenViewModel.isProtectedPerson = it.getBoolean("Protected_Person_key", false)
            // No default is given here, so interactionId may be null if the key is absent.
            screenViewModel.interactionId = it.getString("Interaction_Id_key")
        }
        screenViewModel.retrieveMessages()
        screenViewModel.clearNewMessage()
        visibilityState.value = false
    }
}
