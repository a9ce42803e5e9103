package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel
import f0.i1_2
import app.claims.ClaimType

private class ClaimDetailsSubmitLambda(
    private val onSubmit: Function5<String?, String?, String, String, ClaimType, Unit>,
    private val viewModel: ClaimsDashboardViewModel
) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // A null summary leaves dateOfLoss and claimId null, and onSubmit accepts both as
        // nullable.
        val claimsSummary = viewModel.claimsSummary
        val dateOfLoss = claimsSummary.value?.dateOfLoss
        val claimId = claimsSummary.value?.claimId
        // The parts go to i1_2.b with single-space separators, and null parts are passed
        // unchanged.
        val vehicle = i1_2.b(
            claimsSummary.value?.year,
            " ",
            claimsSummary.value?.make,
            " ",
            claimsSummary.value?.model
        )
        val location = i1_2.b(
            claimsSummary.value?.location?.city,
            " ",
            claimsSummary.value?.location?.state,
            " ",
            claimsSummary.value?.location?.postalCode
        )
        // The order is date, id, vehicle, location, type.
        onSubmit.invoke(
            dateOfLoss,
            claimId,
            vehicle,
            location,
            viewModel.claimType
        )
    }
}
