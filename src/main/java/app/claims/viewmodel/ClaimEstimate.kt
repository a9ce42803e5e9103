package app.claims.viewmodel

/** One repair estimate as the estimates screens show it; the amounts are already formatted. */
data class ClaimEstimate(
    val date: String,
    val performedBy: String,
    val claimDocId: String,
    val estimateVersion: String?,
    val type: String?,
    val partsAmount: String,
    val laborAmount: String,
    val towAmount: String,
    val othersAmount: String,
    val grossTotal: String,
    val deductibleAmount: String,
    val netTotal: String,
)
