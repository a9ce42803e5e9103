/*
 * Serializable, read-only record of one payment: last four of the account, amount, date, method
 * and reference number, each reached through a getter, with no setters.
 */
package com.quarebex.elbevex.network.amsbilling;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class PaymentHistory implements Serializable {
    public static final int $stable = 0;

    @Keep
    private String accountLastFour;

    /**
     * Boxed Double, so an absent amount reads as null rather than 0.0.
     */
    @Keep
    private Double financialTransactionAmount;

    /**
     * Kept as a String; nothing here parses it into a date type.
     */
    @Keep
    private String financialTransactionDate;

    @Keep
    private String paymentMethod;

    @Keep
    private String paymentReferenceNumber;

    public final String getAccountLastFour() {
        return accountLastFour;
    }

    public final Double getFinancialTransactionAmount() {
        return financialTransactionAmount;
    }

    public final String getFinancialTransactionDate() {
        return financialTransactionDate;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final String getPaymentReferenceNumber() {
        return paymentReferenceNumber;
    }
}
