/*
 * Holds the response body for a case listing split into open and closed cases. Each group is a
 * list of Cases with its own Integer total, and the payload also has a limit and a links object
 * read from the JSON key "_links". The outer class only binds DaslResponseBody's type argument to
 * the nested PayloadTO. The fields are plain references set by Gson or by the setters, so any key
 * missing from the JSON leaves its field null.
 */
package com.quarebex.elbevex.network.amssalesforce.cases;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.Cases;
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class CydeTroTO extends DaslResponseBody<CydeTroTO.PayloadTO> implements Serializable {

    public static final int $stable = 0;

    public static final class PayloadTO implements Serializable {

        public static final int $stable = 8;
        private List<Cases> closedCases;
        /**
         * Taken from the JSON as sent, not derived from or checked against the size of
         * closedCases.
         */
        private Integer closedCasesTotal;
        private Integer limit;
        @SerializedName("_links")
        private SalesforceLinks links;
        private List<Cases> openCases;
        private Integer openCasesTotal;

        public final List<Cases> getClosedCases() {
            return this.closedCases;
        }

        public final Integer getClosedCasesTotal() {
            return this.closedCasesTotal;
        }

        public final Integer getLimit() {
            return this.limit;
        }

        public final SalesforceLinks getLinks() {
            return this.links;
        }

        public final List<Cases> getOpenCases() {
            return this.openCases;
        }

        public final Integer getOpenCasesTotal() {
            return this.openCasesTotal;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getClosedCases.
         */
        public final void setClosedCases(List<Cases> closedCases) {
            this.closedCases = closedCases;
        }

        public final void setClosedCasesTotal(Integer closedCasesTotal) {
            this.closedCasesTotal = closedCasesTotal;
        }

        public final void setLimit(Integer limit) {
            this.limit = limit;
        }

        public final void setLinks(SalesforceLinks links) {
            this.links = links;
        }

        public final void setOpenCases(List<Cases> openCases) {
            this.openCases = openCases;
        }

        public final void setOpenCasesTotal(Integer openCasesTotal) {
            this.openCasesTotal = openCasesTotal;
        }
    }
}
