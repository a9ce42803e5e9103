/*
 * Copies client id, name, mobile number and protected flag from the navigation arguments into the
 * message view model, then calls retrieveMessages and clearNewMessage in that order and ends
 * loading.
 */
package app.claims.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import valbeza.MessageThreadViewModel

internal suspend fun ClaimDetailsArgsLoader(
    entry: NavBackStackEntry,
    vm: MessageThreadViewModel,
    isLoading: MutableState<Boolean>,
) {
    // With no bundle, the view model keeps its earlier values, but messages are still retrieved.
    // Missing string keys become empty strings, and a missing flag becomes false.
    entry.arguments?.let { bundle ->
        vm.sessionId = bundle.getString("Client_Id_Key", "")
        vm.clientName = bundle.getString("Name_key", "")
        vm.clientNumber = bundle.getString("Mobile_Number_key", "")
        vm.isProtectedPerson = bundle.getBoolean("Protected_Person_key", false)
    }
    vm.retrieveMessages()
    vm.clearNewMessage()
    isLoading.value = false
}
