/*
 * Carries one claim payment's display fields as nullable strings, all defaulting to null, plus an
 * optional cause-of-loss list.
 */
package app.claims.payments

data class PaymentsListItem(
    val paymentId: String? = null,
    val claimId: String? = null,
    val paymentNumber: String? = null,
    val paymentIssuedDate: String? = null,
    val claimPaidAmount: String? = null,
    val remarksText: String? = null,
    val paymentStatusDesc: String? = null,
    val payeeText: String? = null,
    val paymentMethodDesc: String? = null,
    val header: String? = null,
    val causeOfLossList: List<CauseOfLossItem>? = null,
)
