/*
 * Response model whose payload carries a list of production manager entries, each a flat set of
 * text fields with plain getters and setters. ProductionManagerTO adds nothing of its own beyond
 * binding DaslResponseBody's type parameter to the nested PayloadTO. Code holding the response
 * reaches the entries through that payload and then getProductionManagerList. No field is
 * validated or defaulted, so every value, the list included, may be null.
 */
package com.quarebex.elbevex.network.amsproducts.productionmanager;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.io.Serializable;
import java.util.List;

/**
 * Binding the type argument to PayloadTO is the only thing this class does; any payload handling
 * lives in DaslResponseBody.
 */
public final class ProductionManagerTO extends DaslResponseBody<ProductionManagerTO.PayloadTO> implements Serializable {

    public static final int $stable = 0;

    public static final class PayloadTO implements Serializable {
        public static final int $stable = 8;

        /**
         * No method in this class assigns this list, so on a new PayloadTO the getter returns
         * null. Code reading it should expect null as well as an empty list.
         */
        private List<ProductionManagerList> productionManagerList;

        /**
         * Returns the stored reference itself, not a copy, so changes made through it change this
         * payload.
         */
        public final List<ProductionManagerList> getProductionManagerList() {
            return productionManagerList;
        }

        /**
         * Each entry keeps every value as a String, createTimestamp included, so no format or
         * range is checked here and any parsing falls to the reader.
         */
        public static final class ProductionManagerList implements Serializable {
            public static final int $stable = 8;

            private String categoryLongName;

            private String categorySystemName;

            private String createTimestamp;

            private String createUserAlias;

            private String policyDisplayName;

            private String productLine;

            private String requestId;

            private String sfStateCode;

            private String targetShortName;

            private String targetSystemName;

            public final String getCategoryLongName() {
                return categoryLongName;
            }

            public final String getCategorySystemName() {
                return categorySystemName;
            }

            public final String getCreateTimestamp() {
                return createTimestamp;
            }

            public final String getCreateUserAlias() {
                return createUserAlias;
            }

            public final String getPolicyDisplayName() {
                return policyDisplayName;
            }

            public final String getProductLine() {
                return productLine;
            }

            public final String getRequestId() {
                return requestId;
            }

            public final String getSfStateCode() {
                return sfStateCode;
            }

            public final String getTargetShortName() {
                return targetShortName;
            }

            public final String getTargetSystemName() {
                return targetSystemName;
            }

            /**
             * Stores the argument unchanged, null included; the other nine setters below behave
             * the same way.
             */
            public final void setCategoryLongName(String categoryLongName) {
                this.categoryLongName = categoryLongName;
            }

            public final void setCategorySystemName(String categorySystemName) {
                this.categorySystemName = categorySystemName;
            }

            public final void setCreateTimestamp(String createTimestamp) {
                this.createTimestamp = createTimestamp;
            }

            public final void setCreateUserAlias(String createUserAlias) {
                this.createUserAlias = createUserAlias;
            }

            public final void setPolicyDisplayName(String policyDisplayName) {
                this.policyDisplayName = policyDisplayName;
            }

            public final void setProductLine(String productLine) {
                this.productLine = productLine;
            }

            public final void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public final void setSfStateCode(String sfStateCode) {
                this.sfStateCode = sfStateCode;
            }

            public final void setTargetShortName(String targetShortName) {
                this.targetShortName = targetShortName;
            }

            public final void setTargetSystemName(String targetSystemName) {
                this.targetSystemName = targetSystemName;
            }
        }
    }
}
