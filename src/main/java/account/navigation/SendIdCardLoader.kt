package account.navigation

import androidx.navigation.NavBackStackEntry
import app.viewmodel.SendIdCardViewModel

/** Copies the sendIdCard route's arguments (SendIdCardAction builds them) into the ID-card view model. */
class SendIdCardLoader(
    private val backStackEntry: NavBackStackEntry,
    private val viewModel: SendIdCardViewModel,
) {
    fun load() {
        val arguments = backStackEntry.arguments ?: return
        val email = arguments.getString("email").orEmpty()
        viewModel.lastEmail = email
        viewModel.sendIdCardUiState.value.customerEmail.value = email
        viewModel.mobileNumber = arguments.getString("Mobile_Number_key").orEmpty()
        // A customer who does not take texts is not offered sending the cards by text.
        viewModel.doNotText = arguments.getBoolean("Do_Not_Text_Key", false)
    }
}
