/*
 * Navigates to the opportunity details route with the given id as the Opportunity_Id_key query
 * argument.
 */
package account.navigation

import androidx.navigation.NavController

public class OpportunityDetailsAction(private val navigator: NavController) : (String) -> Unit {
    override fun invoke(opportunityId: String) {
        navigator.navigate("Opp_details?Opportunity_Id_key=${opportunityId}")
    }
}
