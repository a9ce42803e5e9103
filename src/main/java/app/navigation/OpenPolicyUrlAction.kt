/*
 * Navigates from a tapped policy item to FireDetailsRoute, passing item fields and the view
 * model's client id and protected flag as query arguments.
 */
package app.navigation

import androidx.navigation.NavController
import app.policy.PolicyListViewModel
import app.policy.PolicyListViewModel.PolicySummaryItem

class OpenPolicyUrlAction(
    private val navController: NavController,
    private val policiesViewModel: PolicyListViewModel,
) : (PolicySummaryItem) -> Unit {
    /**
     * Query keys must match the argument names declared for the route; a null agreementAccessKey
     * is sent empty.
     */
    override fun invoke(item: PolicySummaryItem) {
        // With base route B and the item values from the OpenAutoDetailsAction example, the result
        // is B?agreementAccessKey=&multi=true&...&policyNumber=P9, with no email key.
        navController.navigate(
            route = "${FireDetailsRoute.baseRoute}?" +
                    "agreementAccessKey=${item.agreementAccessKey.orEmpty()}&" +
                    "multi=${item.multi}&" +
                    "physicalObjNumber=${item.carNumber}&" +
                    "Client_Id_Key=${policiesViewModel.clientId}&" +
                    "Protected_Person_key=${policiesViewModel.isProtectedPerson}&" +
                    "policyNumber=${item.policyNumber}"
        )

    }
}
