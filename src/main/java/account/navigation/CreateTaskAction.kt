package account.navigation

import androidx.navigation.NavController
import app.viewmodel.PolicyOverview

/**
 * Navigates to the create task screen for the account's client id.
 */
public class CreateTaskAction(
    private val navigator: NavController,
    private val viewModel: PolicyOverview
) : () -> Unit {
    override fun invoke() {
        // Without customer details the client id is empty, and navigation still happens with a
        // blank key.
        navigator.navigate(
            "weldaNo/createTask?Client_Id_Key=" +
                (viewModel.customerDetails.value?.clientID ?: "")
        )
    }
}
