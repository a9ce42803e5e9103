/*
 * Handles a tap on a claim: it finds the matching summary by claim number, serializes it to JSON
 * with Gson and navigates to claim details, adding flags and a mobile number from the back-stack
 * entry's arguments.
 */
package account.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.claims.navigation.ClaimDetailsDestination
import app.claims.viewmodel.ClaimsSummaryViewModel
import app.claims.ClaimType
import com.google.gson.Gson

public class ClaimsSendIdCardAction(
    private val claimsViewModel: ClaimsSummaryViewModel,
    private val navigator: NavController,
    private val navArgs: NavBackStackEntry
) : (String) -> Unit {
    override fun invoke(claimNumber: String) {
        // Does nothing if summaries are not loaded or no claim matches; on duplicate claim numbers
        // the first match is used.
        val summaries = claimsViewModel.claimsSummaries.value
        if (summaries != null) {
            val firstOrNull = summaries.firstOrNull { it.claimNumber == claimNumber }
            if (firstOrNull != null) {
                val claimTO = firstOrNull
                val helper = Gson().toJson(claimTO)
                // Missing arguments fall back to false or an empty string, and line of business A
                // maps to AUTO while any other value maps to FIRE.
                navigator.navigate(ClaimDetailsDestination.buildDetailsUrl(
                    helper,
                    claimsViewModel.isProtectedPerson,
                    navArgs.arguments?.getBoolean("Do_Not_Call_Key") ?: false,
                    navArgs.arguments?.getBoolean("Do_Not_Text_Key") ?: false,
                    claimsViewModel.clientId,
                    navArgs.arguments?.getString("Mobile_Number_key") ?: "",
                    if (claimTO.lineOfBusiness == "A") ClaimType.AUTO else ClaimType.FIRE
                ))
            }
        }
    }
}
