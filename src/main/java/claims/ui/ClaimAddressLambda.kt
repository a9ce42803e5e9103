package claims.ui

import app.claims.viewmodel.ClaimsDashboardViewModel
import app.claims.ClaimType

internal class ClaimAddressLambda(
    private val onSubmit: Function5<String?, String?, String?, String, ClaimType, Unit>,
    private val viewModel: ClaimsDashboardViewModel
) :
    kotlin.jvm.functions.Function0<Unit> {
    /**
     * Street is passed alone and is null when summary or location is; city, state and postal code
     * are joined space-separated.
     */
    override fun invoke() {
        onSubmit.invoke(
            viewModel.claimsSummary.value?.dateOfLoss,
            viewModel.claimsSummary.value?.claimId,
            viewModel.claimsSummary.value?.location?.street,
            "${viewModel.claimsSummary.value?.location?.city} ${viewModel.claimsSummary.value?.location?.state} ${viewModel.claimsSummary.value?.location?.postalCode}",
            viewModel.claimType
        )
    }
}
