/*
 * Builds the autoDetails route from a tapped policy item and the view model's client state, then
 * navigates there.
 */
package app.navigation

import androidx.navigation.NavController
import app.policy.PolicyListViewModel
import app.policy.PolicyListViewModel.PolicySummaryItem

class OpenAutoDetailsAction(
    private val navController: NavController,
    private val policiesViewModel: PolicyListViewModel,
) : (PolicySummaryItem) -> Unit {
    /**
     * Same query as OpenPolicyUrlAction plus the view model's email, which PolicySummaryLoader
     * fills from the email argument; a null agreementAccessKey is sent empty.
     */
    override fun invoke(item: PolicySummaryItem) {
        // Example: a null key, multi true, carNumber 2, clientId C1, isProtectedPerson false,
        // policyNumber P9 and email e give
        // autoDetails?agreementAccessKey=&multi=true&physicalObjNumber=2&Client_Id_Key=C1&Protected_Person_key=false&policyNumber=P9&email=e.
        // PolicySummaryLoader reads Client_Id_Key as a string and Protected_Person_key with
        // getBoolean.
        navController.navigate(
            route = StringBuilder("autoDetails?agreementAccessKey=")
                .append(item.agreementAccessKey.orEmpty())
                .append("&multi=")
                .append(item.multi)
                .append("&physicalObjNumber=")
                .append(item.carNumber)
                .append("&Client_Id_Key=")
                .append(policiesViewModel.clientId)
                .append("&Protected_Person_key=")
                .append(policiesViewModel.isProtectedPerson)
                .append("&policyNumber=")
                .append(item.policyNumber)
                .append("&email=")
                .append(policiesViewModel.email)
                .toString(),
        )
    }
}
