/*
 * Models a claim's estimates response. DaslResponseBody is bound to PayloadTO, whose list holds
 * one EstimatesListTO per estimate, and each estimate may point to a LineItemTotals holding its
 * money and labor figures. Every class here has public setters, so callers can build or edit an
 * estimate list in memory as well as read it. All values, numbers included, are nullable strings,
 * and nothing is validated or computed.
 */
package com.quarebex.elbevex.network.amsclaims.estimates;

import androidx.annotation.Nullable;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class EstimatesTO extends DaslResponseBody<EstimatesTO.PayloadTO> {
    public static final class PayloadTO {

        /**
         * Mutable holder for one estimate. The setters store whatever they receive, null included,
         * and check no consistency between fields.
         */
        public static final class EstimatesListTO {

            @Nullable
            private String claimDocumentId;

            /**
             * The version is a string, so if versions are numeric, comparing them as strings puts
             * "10" before "9"; parse them before sorting.
             */
            @Nullable
            private String estimateVersion;

            @Nullable
            private String id;

            /**
             * Held by reference: setLineItemTotals stores the object itself, so later changes made
             * through its setters also show up in this estimate.
             */
            @Nullable
            private LineItemTotals lineItemTotals;

            @Nullable
            private String performedBy;

            /**
             * Kept as raw text; no date parsing happens here.
             */
            @Nullable
            private String performedByDate;

            @Nullable
            private String type;

            @Nullable
            public String getClaimDocumentId() {
                return claimDocumentId;
            }

            @Nullable
            public String getEstimateVersion() {
                return estimateVersion;
            }

            @Nullable
            public String getId() {
                return id;
            }

            @Nullable
            public LineItemTotals getLineItemTotals() {
                return lineItemTotals;
            }

            @Nullable
            public String getPerformedBy() {
                return performedBy;
            }

            @Nullable
            public String getPerformedByDate() {
                return performedByDate;
            }

            @Nullable
            public String getType() {
                return type;
            }

            public void setClaimDocumentId(@Nullable String claimDocumentId) {
                this.claimDocumentId = claimDocumentId;
            }

            public void setEstimateVersion(@Nullable String estimateVersion) {
                this.estimateVersion = estimateVersion;
            }

            public void setId(@Nullable String id) {
                this.id = id;
            }

            public void setLineItemTotals(@Nullable LineItemTotals lineItemTotals) {
                this.lineItemTotals = lineItemTotals;
            }

            public void setPerformedBy(@Nullable String performedBy) {
                this.performedBy = performedBy;
            }

            public void setPerformedByDate(@Nullable String performedByDate) {
                this.performedByDate = performedByDate;
            }

            public void setType(@Nullable String type) {
                this.type = type;
            }
        }

        /**
         * Amounts and hours are all strings, so no totals are derived or checked. netTotal is not
         * recomputed from the parts, labor, tow and other amounts. A caller summing them must
         * parse each value and handle null.
         */
        public static final class LineItemTotals {
            @Nullable
            private String deductibleAmount;

            @Nullable
            private String grossTotal;

            @Nullable
            private String laborAmount;

            @Nullable
            private String laborHours;

            /**
             * grossTotal, netTotal and deductibleAmount are independent fields; setting one never
             * updates the others.
             */
            @Nullable
            private String netTotal;

            @Nullable
            private String othersAmount;

            @Nullable
            private String partsAmount;

            @Nullable
            private String towAmount;

            @Nullable
            public String getDeductibleAmount() {
                return deductibleAmount;
            }

            @Nullable
            public String getGrossTotal() {
                return grossTotal;
            }

            @Nullable
            public String getLaborAmount() {
                return laborAmount;
            }

            @Nullable
            public String getLaborHours() {
                return laborHours;
            }

            @Nullable
            public String getNetTotal() {
                return netTotal;
            }

            @Nullable
            public String getOthersAmount() {
                return othersAmount;
            }

            @Nullable
            public String getPartsAmount() {
                return partsAmount;
            }

            @Nullable
            public String getTowAmount() {
                return towAmount;
            }

            public void setDeductibleAmount(@Nullable String deductibleAmount) {
                this.deductibleAmount = deductibleAmount;
            }

            public void setGrossTotal(@Nullable String grossTotal) {
                this.grossTotal = grossTotal;
            }

            public void setLaborAmount(@Nullable String laborAmount) {
                this.laborAmount = laborAmount;
            }

            public void setLaborHours(@Nullable String laborHours) {
                this.laborHours = laborHours;
            }

            public void setNetTotal(@Nullable String netTotal) {
                this.netTotal = netTotal;
            }

            public void setOthersAmount(@Nullable String othersAmount) {
                this.othersAmount = othersAmount;
            }

            public void setPartsAmount(@Nullable String partsAmount) {
                this.partsAmount = partsAmount;
            }

            public void setTowAmount(@Nullable String towAmount) {
                this.towAmount = towAmount;
            }
        }

        /**
         * The list reference is stored and returned as is. If the list is mutable, a caller that
         * adds to the returned list changes this payload's contents.
         */
        @Nullable
        private List<EstimatesListTO> estimatesPayload;

        @Nullable
        public List<EstimatesListTO> getEstimatesPayload() {
            return estimatesPayload;
        }

        /**
         * Replaces the whole list; passing null makes getEstimatesPayload() return null.
         */
        public void setEstimatesPayload(@Nullable List<EstimatesListTO> estimatesPayload) {
            this.estimatesPayload = estimatesPayload;
        }
    }
}
