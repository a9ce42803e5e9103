/*
 * Builds the send ID card route from the account UI state and the policy overview view model, then
 * navigates to it.
 */
package account.navigation

import androidx.navigation.NavController
import app.viewmodel.PolicyOverview
import app.viewmodel.SendIdCardViewModel

public class SendIdCardAction(
    private val idCardSender: SendIdCardViewModel,
    private val navigator: NavController,
    private val detailsState: PolicyOverview.AccountUiState,
    private val viewModel: PolicyOverview
) : () -> Unit {
    override fun invoke() {
        // Each missing value gets a default. Email, mobile number and client id become empty
        // strings, both flags become false, and the name becomes Not applicable.
        var email = detailsState.email ?: ""
        val customerDetailsTo = viewModel.customerDetails.value
        var isChecked = customerDetailsTo?.doNotText ?: false
        var mobileNumber = viewModel.mobileNumber() ?: ""
        var name = detailsState.fullName ?: "Not applicable"
        var clientID = viewModel.customerDetails.value?.clientID ?: ""
        var protected = viewModel.customerDetails.value?.ifProtectedPerson ?: false
        var sb = StringBuilder()
        sb.append("sendIdCard?email=")
        sb.append(email)
        sb.append("&Do_Not_Text_Key=")
        sb.append(isChecked)
        sb.append("&Mobile_Number_key=")
        sb.append(mobileNumber)
        sb.append("&Name_key=")
        sb.append(name)
        sb.append("&Client_Id_Key=")
        sb.append(clientID)
        sb.append("&Protected_Person_key=")
        sb.append(protected)
        // With nothing loaded the result is
        // sendIdCard?email=&Do_Not_Text_Key=false&Mobile_Number_key=&Name_key=Not
        // applicable&Client_Id_Key=&Protected_Person_key=false.
        navigator.navigate(sb.toString())
    }
}
