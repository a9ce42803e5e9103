package app.claim

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents
import app.claims.ClaimType
import app.claims.viewmodel.ClaimDetails
import app.product.filter.ClaimFieldStateProvider

/**
 * Rows are drawn top to bottom in this fixed order. Each description is read through
 * collectFieldState.
 */
@Composable
fun ClaimDetailsContent(claim: ClaimDetails, claimType: ClaimType) {
    Column {
        // Claim number and date of loss always come first, whatever the claim type.
        AppComponents.LabelValueRow(
            title = "Claim Number",
            description = ClaimFieldStateProvider.collectFieldState(
                claim.claimNumber,
                "",
            ).value,
        )
        AppComponents.LabelValueRow(
            title = "Date of Loss",
            description = ClaimFieldStateProvider.collectFieldState(
                claim.dateOfLoss,
                "",
            ).value,
        )
        // Involved Driver is shown only for AUTO claims. For other types the row is omitted and
        // Status moves up directly under Date of Loss.
        if (claimType == ClaimType.AUTO) {
            AppComponents.LabelValueRow(
                title = "Involved Driver",
                description = ClaimFieldStateProvider.collectFieldState(
                    claim.involvedDriver,
                    "",
                ).value,
            )
        }

        AppComponents.LabelValueRow(
            title = "Status",
            description = ClaimFieldStateProvider.collectFieldState(
                claim.status,
                "",
            ).value,
        )
        AppComponents.LabelValueRow(
            title = "Location of Loss",
            description = ClaimFieldStateProvider.collectFieldState(
                claim.locationOfLoss,
                "",
            ).value,
        )
        AppComponents.LabelValueRow(
            title = "Catastrophe Loss",
            description = ClaimFieldStateProvider.collectFieldState(
                claim.catastropheLoss,
                "",
            ).value,
        )
        AppComponents.LabelValueRow(
            title = "Record Only",
            description = ClaimFieldStateProvider.collectFieldState(
                claim.recordOnly,
                "",
            ).value,
        )
    }
}
