/*
 * Immutable data for one claim row; only title2 and drivableIndicator may be null.
 */
package app.claims.summary

data class ClaimsSummaryItem(
    val claimNumber: String,
    val title: String,
    val title2: String?,
    val dateOfLoss: String,
    val catastrophe: String,
    val drivableIndicator: Int?,
    val status: String,
    val open: Boolean
)
