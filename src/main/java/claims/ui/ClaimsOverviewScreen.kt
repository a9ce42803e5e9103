/*
 * Renders a padded, full-width column of claim navigation links, and each link forwards to one of
 * the caller's selection callbacks. Claim type and claim ID come from the view model and are read
 * when a link is clicked, not when the screen is composed, so a summary that loads later is still
 * picked up. The UI state is used only for the rental payload, which decides whether the rental
 * link appears and is passed to its callback unchanged.
 */
package claims.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.network.amsclaims.ClaimsRentalTO.PayloadTO.RentalPayloadTo
import app.barchart.ui.AppComponents
import app.claims.ClaimType
import app.claims.viewmodel.ClaimsDashboardViewModel
import app.claims.viewmodel.ClaimsDashboardViewModel.ClaimsDashboardUiState

/**
 * Lists the navigation links of a claim.
 */
@Composable
internal fun ClaimsOverviewScreen(
    claimState: ClaimsDashboardUiState,
    onOverviewSelect: (ClaimType, String) -> Unit,
    viewModel: ClaimsDashboardViewModel,
    onContactsSelect: (ClaimType, String) -> Unit,
    onRentalSelect: (RentalPayloadTo) -> Unit,
    onEstimateSelect: (String, ClaimType, String?) -> Unit,
    onPaymentsSelect: (ClaimType, String) -> Unit,
    onDocumentsSelect: (ClaimType, String) -> Unit,
) {
    // Container list for overview links. Conditionally includes the Rental Information button based on
    // whether the claim has rental data.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        // When the summary is not loaded yet, the ID passed is an empty string rather than null,
        // and the same holds for the contacts, estimate, payments and documents links.
        AppComponents.OverviewLink(
            text = "Claim Overview",
            onClick = {
                onOverviewSelect(viewModel.claimType, viewModel.claimsSummary.value?.claimId.orEmpty())
            },
        )
        AppComponents.OverviewLink(
            text = "Claim Contacts",
            onClick = { onContactsSelect(viewModel.claimType, viewModel.claimsSummary.value?.claimId.orEmpty()) },
        )
        // Only displayed when a rental payload exists.
        claimState.rentalPayload?.let { rentalPayloadVal ->
            AppComponents.OverviewLink(
                text = "Rental Information",
                onClick = { onRentalSelect(rentalPayloadVal) },
            )
        }
        AppComponents.OverviewLink(
            text = "Estimate Information",
            onClick = {
                // Passes the claim ID and claim type. For auto claims, also passes the vehicle number.
                val claimId = viewModel.claimsSummary.value?.claimId.orEmpty()
                if (viewModel.claimType == ClaimType.AUTO) {
                    // The vehicle number can still be null here if the summary or its vehicle
                    // number is missing.
                    onEstimateSelect(claimId, viewModel.claimType, viewModel.claimsSummary.value?.vehicleNumber)
                } else {
                    // Claims that are not auto always get null as the third argument, even when
                    // the summary carries a vehicle number.
                    onEstimateSelect(claimId, viewModel.claimType, null)
                }
            },
        )
        AppComponents.OverviewLink(
            text = "Payments",
            onClick = { onPaymentsSelect(viewModel.claimType, viewModel.claimsSummary.value?.claimId.orEmpty()) },
        )
        AppComponents.OverviewLink(
            text = "Claim Documents",
            onClick = { onDocumentsSelect(viewModel.claimType, viewModel.claimsSummary.value?.claimId.orEmpty()) },
        )
    }
}
