/*
 * Logs a repairs action under fixed ids, then opens the claim repairs route with the selected
 * repair record as URL-encoded Gson JSON, plus the claim id, vehicle number, participant id and
 * closed-case flag.
 */
package app.claims.navigation

import app.claims.ClaimType
import android.net.Uri
import androidx.navigation.NavController
import app.analytics.ScreenViewTracker
import com.google.gson.Gson
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import kotlin.jvm.functions.Function6

class OpenTalteTorLambda(
    private val navigator: NavController,
    private val eventLogger: ScreenViewTracker,
) : Function6<String?, String?, String?, ClaimType, Boolean, ClaimsRepairTO.PayloadTO.ClaimsRepairListTO?, Unit> {

    override fun invoke(
        p1: String?,
        p2: String?,
        p3: String?,
        p4: ClaimType,
        p5: Boolean,
        p6: ClaimsRepairTO.PayloadTO.ClaimsRepairListTO?
    ) {
        eventLogger.trackAction(1229, 9069, null)
        // Encoding keeps quotes, braces and & in the JSON from breaking the query string; a null
        // p6 serializes as the text null.
        val currentTalteTorTO = Uri.encode(Gson().toJson(p6))
        // Null ids become empty values, and p5 appears as true or false, for example
        // closedCase=false.
        navigator.navigate("${ClaimRepairsRoute.baseRoute}?currentTalteTorTo=${currentTalteTorTO}" +
                "&claimId=${p1 ?: ""}" +
                "&vehNumber=${p2 ?: ""}" +
                "&participantId=${p3 ?: ""}" +
                "&closedCase=${p5}"
        )
    }
}
