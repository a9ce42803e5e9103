/*
 * Collects claim details from the view model's claimsSummary and forwards them with the claim type
 * to onSubmit as date of loss, claim ID, vehicle text and location text.
 */
package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel
import app.claims.ClaimType

internal class ClaimDetailsSubmitLambda(
    private val onSubmit: Function5<String?, String?, String, String, ClaimType, Unit>,
    private val viewModel: ClaimsDashboardViewModel
) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // claimsSummary.value is read separately for each field, so a null summary makes the date
        // and ID null and turns every text part into "null".
        val claimsSummary = viewModel.claimsSummary
        val dateOfLoss = claimsSummary.value?.dateOfLoss
        val claimId = claimsSummary.value?.claimId
        // The parts are joined with single spaces; a null part reads "null".
        val vehicle = "${claimsSummary.value?.year} ${claimsSummary.value?.make} ${claimsSummary.value?.model}"
        val location = "${claimsSummary.value?.location?.city} ${claimsSummary.value?.location?.state} ${claimsSummary.value?.location?.postalCode}"
        onSubmit.invoke(
            dateOfLoss,
            claimId,
            vehicle,
            location,
            viewModel.claimType
        )
    }
}
