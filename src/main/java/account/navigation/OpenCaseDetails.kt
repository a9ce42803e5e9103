/*
 * Callback that navigates to case details, passing the case id as the opportunity-id query
 * argument of a route built by hand.
 */
package account.navigation

import androidx.navigation.NavController
import app.screens.CaseRoutes

class OpenCaseDetails(private val navController: NavController) : (String) -> Unit {
    override fun invoke(caseId: String) {
        CaseRoutes.CaseDetailsRoute.baseRoute
        val route = "Case/details?Opportunity_Id_key=$caseId"
        navController.navigate(route)
    }
}
