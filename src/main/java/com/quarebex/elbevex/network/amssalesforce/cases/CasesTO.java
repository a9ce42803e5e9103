/*
 * Holds the response body for a case listing, with cases grouped into six categories: account
 * change, billing payment, not specified, other, policy change and retention. Each category has a
 * list of Cases and a separate Integer total. The outer class only binds DaslResponseBody's type
 * argument to the nested PayloadTO, and all the data lives in that payload. Gson fills the private
 * fields by reflection from JSON keys that match the field names, except links, which is read from
 * "_links". The getters and setters do no validation or copying, so code that shares a payload
 * also shares its lists.
 */
package com.quarebex.elbevex.network.amssalesforce.cases;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.Cases;
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class CasesTO extends DaslResponseBody<CasesTO.PayloadTO> implements Serializable {

    /**
     * Static, so neither Gson nor Java serialization writes or reads it; it carries no response
     * data.
     */
    public static final int $stable = 0;

    /**
     * Every field is a reference type, so a key missing from the JSON leaves that field null
     * rather than an empty list or zero; callers need to null-check both the lists and the totals.
     */
    public static final class PayloadTO implements Serializable {

        public static final int $stable = 8;
        private List<Cases> accountChangeCases;
        /**
         * The total comes straight from the JSON and nothing here compares it with the list's
         * size, so a total of 40 beside a list of 10 entries is kept as sent.
         */
        private Integer accountChangeCasesTotal;
        private List<Cases> billingPaymentCases;
        private Integer billingPaymentCasesTotal;
        private Integer limit;
        /**
         * Maps the JSON key "_links" to this field; without the annotation, Gson's default naming
         * would look for a key named "links" and leave this null.
         */
        @SerializedName("_links")
        private SalesforceLinks links;
        private List<Cases> notSpecifiedCases;
        private Integer notSpecifiedCasesTotal;
        private List<Cases> otherCases;
        private Integer otherCasesTotal;
        private List<Cases> policyChangeCases;
        private Integer policyChangeCasesTotal;
        private List<Cases> retentionCases;
        private Integer retentionCasesTotal;

        /**
         * Returns the stored list itself rather than a copy, so adding to it or removing from it
         * changes this payload.
         */
        public final List<Cases> getAccountChangeCases() {
            return this.accountChangeCases;
        }

        public final Integer getAccountChangeCasesTotal() {
            return this.accountChangeCasesTotal;
        }

        public final List<Cases> getBillingPaymentCases() {
            return this.billingPaymentCases;
        }

        public final Integer getBillingPaymentCasesTotal() {
            return this.billingPaymentCasesTotal;
        }

        public final Integer getLimit() {
            return this.limit;
        }

        public final SalesforceLinks getLinks() {
            return this.links;
        }

        public final List<Cases> getNotSpecifiedCases() {
            return this.notSpecifiedCases;
        }

        public final Integer getNotSpecifiedCasesTotal() {
            return this.notSpecifiedCasesTotal;
        }

        public final List<Cases> getOtherCases() {
            return this.otherCases;
        }

        public final Integer getOtherCasesTotal() {
            return this.otherCasesTotal;
        }

        public final List<Cases> getPolicyChangeCases() {
            return this.policyChangeCases;
        }

        public final Integer getPolicyChangeCasesTotal() {
            return this.policyChangeCasesTotal;
        }

        public final List<Cases> getRetentionCases() {
            return this.retentionCases;
        }

        public final Integer getRetentionCasesTotal() {
            return this.retentionCasesTotal;
        }

        /**
         * Stores the given reference as is, including null, and later changes to the caller's list
         * show through the getter.
         */
        public final void setAccountChangeCases(List<Cases> accountChangeCases) {
            this.accountChangeCases = accountChangeCases;
        }

        public final void setAccountChangeCasesTotal(Integer accountChangeCasesTotal) {
            this.accountChangeCasesTotal = accountChangeCasesTotal;
        }

        public final void setBillingPaymentCases(List<Cases> billingPaymentCases) {
            this.billingPaymentCases = billingPaymentCases;
        }

        public final void setBillingPaymentCasesTotal(Integer billingPaymentCasesTotal) {
            this.billingPaymentCasesTotal = billingPaymentCasesTotal;
        }

        public final void setLimit(Integer limit) {
            this.limit = limit;
        }

        public final void setLinks(SalesforceLinks links) {
            this.links = links;
        }

        public final void setNotSpecifiedCases(List<Cases> notSpecifiedCases) {
            this.notSpecifiedCases = notSpecifiedCases;
        }

        public final void setNotSpecifiedCasesTotal(Integer notSpecifiedCasesTotal) {
            this.notSpecifiedCasesTotal = notSpecifiedCasesTotal;
        }

        public final void setOtherCases(List<Cases> otherCases) {
            this.otherCases = otherCases;
        }

        public final void setOtherCasesTotal(Integer otherCasesTotal) {
            this.otherCasesTotal = otherCasesTotal;
        }

        public final void setPolicyChangeCases(List<Cases> policyChangeCases) {
            this.policyChangeCases = policyChangeCases;
        }

        public final void setPolicyChangeCasesTotal(Integer policyChangeCasesTotal) {
            this.policyChangeCasesTotal = policyChangeCasesTotal;
        }

        public final void setRetentionCases(List<Cases> retentionCases) {
            this.retentionCases = retentionCases;
        }

        public final void setRetentionCasesTotal(Integer retentionCasesTotal) {
            this.retentionCasesTotal = retentionCasesTotal;
        }
    }
}
