/*
 * Lays out a claim's details as a column of label and value rows. Each value comes from a flow on
 * ClaimDetails collected as state, so a row redraws when its value changes. One row depends on the
 * claim type.
 */
package app.claim

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.barchart.ui.AppComponents
import app.claims.ClaimType
import app.claims.viewmodel.ClaimDetails

/**
 * Rows are drawn top to bottom in this fixed order. Each description is the view model's
 * current value.
 */
@Composable
fun ClaimDetailsContent(claim: ClaimDetails, claimType: ClaimType) {
    // Each collectAsState call subscribes during composition, so rows follow updates without any
    // manual refresh.
    Column {
        AppComponents.LabelValueRow(
            title = "Claim Number",
            description = claim.claimNumber.collectAsState().value,
        )
        AppComponents.LabelValueRow(
            title = "Date of Loss",
            description = claim.dateOfLoss.collectAsState().value,
        )
        // The driver row exists only for AUTO claims, leaving six rows instead of seven for other
        // types, and its flow is not collected.
        if (claimType == ClaimType.AUTO) {
            AppComponents.LabelValueRow(
                title = "Involved Driver",
                description = claim.involvedDriver.collectAsState().value,
            )
        }

        // Status sits right after the optional driver row, so it moves up one position for
        // non-AUTO claims.
        AppComponents.LabelValueRow(
            title = "Status",
            description = claim.status.collectAsState().value,
        )
        AppComponents.LabelValueRow(
            title = "Location of Loss",
            description = claim.locationOfLoss.collectAsState().value,
        )
        AppComponents.LabelValueRow(
            title = "Catastrophe Loss",
            description = claim.catastropheLoss.collectAsState().value,
        )
        AppComponents.LabelValueRow(
            title = "Record Only",
            description = claim.recordOnly.collectAsState().value,
        )
    }
}
