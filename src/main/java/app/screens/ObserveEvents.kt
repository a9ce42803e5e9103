package app.screens

import androidx.navigation.NavBackStackEntry
import app.createtask.CreateTaskViewModel

/**
 * Sets the create-task form up from the Case/createTask route: the task is related to the case
 * (Opportunity_Id_key holds the case id) and to the case's customer.
 */
internal fun ObserveEvents(entry: NavBackStackEntry, viewModel: CreateTaskViewModel) {
    val arguments = entry.arguments ?: return
    viewModel.idFrom = arguments.getString("Opportunity_Id_key") ?: ""
    viewModel.accountType = "Case"
    viewModel.clientId = arguments.getString("Client_Id_Key") ?: ""
}
