/*
 * Serializable holder for one bill record: account number and frequency, billing type, due date,
 * current and last billed amounts, an automatic-payment flag and a list of Agreements. Fields are
 * read through getters, and setBillDueDate is the only setter, so the due date is the one field
 * callers can change.
 */
package com.quarebex.elbevex.network.amsbilling;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Keep
public final class BillHistory implements Serializable {
    public static final int $stable = 8;

    @Keep
    private String accountFrequency;

    @Keep
    private String accountNumber;

    @Keep
    @NotNull
    private List<Agreements> agreements;

    /**
     * Primitive boolean, so it reads false unless a value was assigned.
     */
    @Keep
    private boolean automatedPaymentIndicator;

    @Keep
    private String billDueDate;

    /**
     * Boxed Double, so an absent amount reads as null rather than 0.0, and unboxing it without a
     * check throws.
     */
    @Keep
    private Double billedAmount;

    @Keep
    private String billingType;

    @Keep
    private Double lastBilledAmount;

    public final String getAccountFrequency() {
        return accountFrequency;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    @NotNull
    public final List<Agreements> getAgreements() {
        return agreements;
    }

    public final boolean getAutomatedPaymentIndicator() {
        return automatedPaymentIndicator;
    }

    public final String getBillDueDate() {
        return billDueDate;
    }

    public final Double getBilledAmount() {
        return billedAmount;
    }

    public final String getBillingType() {
        return billingType;
    }

    public final Double getLastBilledAmount() {
        return lastBilledAmount;
    }

    public final void setBillDueDate(String str) {
        this.billDueDate = str;
    }
}
