/*
 * Response body whose nested PayloadTO pairs an account number with its list of PaymentHistory
 * entries, and DaslResponseBody is parameterised with that payload.
 */
package com.quarebex.elbevex.network.amsbilling;

import androidx.annotation.Keep;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Keep
public final class BillingPaymentHistoryTO extends DaslResponseBody<BillingPaymentHistoryTO.PayloadTO> implements Serializable {
    public static final int $stable = 0;

    @Keep
    public static final class PayloadTO implements Serializable {
        public static final int $stable = 8;

        /**
         * Exposed only through its getter, with no setter, alongside the list of payments.
         */
        @Keep
        private String accountNumber;

        @Keep
        @NotNull
        private List<PaymentHistory> paymentHistory;

        public final String getAccountNumber() {
            return accountNumber;
        }

        @NotNull
        public final List<PaymentHistory> getPaymentHistory() {
            return paymentHistory;
        }
    }
}
