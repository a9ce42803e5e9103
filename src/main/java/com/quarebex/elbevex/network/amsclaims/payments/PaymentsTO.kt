/*
 * Models the payments reply: PaymentsTO wraps a PayloadTO holding a list of payments, each with
 * amounts, descriptive texts, an issue date and a list of causes of loss.
 */
package com.quarebex.elbevex.network.amsclaims.payments

import com.quarebex.elbevex.network.DaslResponseBody

class PaymentsTO : DaslResponseBody<PaymentsTO.PayloadTO>() {

    class PayloadTO {
        /**
         * Every property here defaults to null, so readers must handle a missing list or field.
         */
        var paymentsPayload : List<PaymentsListTO>? = null

        class PaymentsListTO {
            var claimId: String? = null
            var claimPaidAmount: Double? = null
            var payeeText : String? = null
            var paymentId: String? = null
            var paymentIssuedDate : PaymentIssuedDate? =  null
            var paymentMethodDesc: String? = null
            var paymentNumber : String? = null
            var paymentStatusDesc: String? = null
            var remarksText : String? = null
            var causesOfLoss: List<CausesOfLoss>? = null
        }

        class CausesOfLoss {
            var amountPaid: Double? = null
            var customerDescriptionText : String? = null
        }

        /**
         * Being Comparable lets payments be ordered by their issue date.
         */
        class PaymentIssuedDate : Comparable<PaymentIssuedDate> {
            val day: Int? = null
            val month: Int? = null
            val year: Int? = null

            // Dates are compared as yyyymmdd numbers, missing parts counting as 0
            override fun compareTo(other: PaymentIssuedDate): Int =
                when (((year ?: 0)*10000 + (month ?: 0)*100 + (day ?: 0)) ==
                        ((other.year ?: 0)*10000 + (other.month ?: 0)*100 + (other.day ?: 0))) {
                    // Combining the parts as year*10000 + month*100 + day turns year 1, month 2,
                    // day 3 into 10203; a missing day gives 10200, which sorts before it.
                    true -> 0
                    else -> when (((year ?: 0)*10000 + (month ?: 0)*100 + (day ?: 0)) >
                            ((other.year ?: 0)*10000 + (other.month ?: 0)*100 + (other.day ?: 0))) {
                        true -> 1
                        else -> -1
                    }
                }
        }
    }
}
