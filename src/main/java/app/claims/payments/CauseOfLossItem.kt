/*
 * One cause-of-loss entry within a payment; a null type is shown as "Not applicable".
 */
package app.claims.payments

data class CauseOfLossItem(
    val amountPaid: String? = null,
    val type : String? = null
)
