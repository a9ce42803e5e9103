/*
 * Models a response that lists opportunities in six groups (auto, bank, fire, health, investments,
 * life), each with a list and a separate total, plus a limit and a links object. The nested
 * PayloadTO is the type argument of DaslResponseBody. Gson fills its fields by name, and
 * SerializedName maps the _links key. The getters and setters only read and write those fields, so
 * no total is ever computed from its list.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities;

import com.google.gson.annotations.SerializedName;
import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.Opportunities;
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks;

import java.io.Serializable;
import java.util.List;

public final class OpportunitiesTO extends DaslResponseBody<OpportunitiesTO.PayloadTO>
        implements Serializable {

    /**
     * Every count is a boxed Integer, so a key missing from the JSON leaves the field null;
     * unboxing it, as in int n = getLimit(), then throws NullPointerException.
     */
    public static final class PayloadTO implements Serializable {

        /**
         * Taken as sent, not derived from autoOpportunities; nothing here checks that it equals
         * the list size, and the same holds for each of the other five totals.
         */
        private Integer autoOpportunitiesTotal;

        /**
         * Null when the key is absent; the getter hands back this same list, so a caller that
         * sorts or trims it changes the payload for every other reader.
         */
        private List<Opportunities> autoOpportunities;

        private Integer bankOpportunitiesTotal;

        private List<Opportunities> bankOpportunities;

        private Integer fireOpportunitiesTotal;

        private List<Opportunities> fireOpportunities;

        private Integer healthOpportunitiesTotal;

        private List<Opportunities> healthOpportunities;

        private Integer investmentsOpportunitiesTotal;

        private List<Opportunities> investmentsOpportunities;

        private Integer lifeOpportunitiesTotal;

        private List<Opportunities> lifeOpportunities;

        /**
         * Stored alongside the totals but never applied to any list here, so no list is cut down
         * to this many entries.
         */
        private Integer limit;

        /**
         * The JSON key begins with an underscore, so SerializedName binds it to this field;
         * renaming the Java field keeps the mapping, while changing the annotation string detaches
         * it and leaves links null.
         */
        @SerializedName("_links")
        private SalesforceLinks links;

        public final List<Opportunities> getAutoOpportunities() {
            return autoOpportunities;
        }

        public final Integer getAutoOpportunitiesTotal() {
            return autoOpportunitiesTotal;
        }

        public final List<Opportunities> getBankOpportunities() {
            return bankOpportunities;
        }

        public final Integer getBankOpportunitiesTotal() {
            return bankOpportunitiesTotal;
        }

        public final List<Opportunities> getFireOpportunities() {
            return fireOpportunities;
        }

        public final Integer getFireOpportunitiesTotal() {
            return fireOpportunitiesTotal;
        }

        public final List<Opportunities> getHealthOpportunities() {
            return healthOpportunities;
        }

        public final Integer getHealthOpportunitiesTotal() {
            return healthOpportunitiesTotal;
        }

        public final List<Opportunities> getInvestmentsOpportunities() {
            return investmentsOpportunities;
        }

        public final Integer getInvestmentsOpportunitiesTotal() {
            return investmentsOpportunitiesTotal;
        }

        public final List<Opportunities> getLifeOpportunities() {
            return lifeOpportunities;
        }

        public final Integer getLifeOpportunitiesTotal() {
            return lifeOpportunitiesTotal;
        }

        public final Integer getLimit() {
            return limit;
        }

        public final SalesforceLinks getLinks() {
            return links;
        }

        /**
         * Setters replace a field wholesale with no validation, so setting a list without its
         * matching total leaves the two out of step.
         */
        public final void setAutoOpportunities(List<Opportunities> autoOpportunities) {
            this.autoOpportunities = autoOpportunities;
        }

        public final void setAutoOpportunitiesTotal(Integer autoOpportunitiesTotal) {
            this.autoOpportunitiesTotal = autoOpportunitiesTotal;
        }

        public final void setBankOpportunities(List<Opportunities> bankOpportunities) {
            this.bankOpportunities = bankOpportunities;
        }

        public final void setBankOpportunitiesTotal(Integer bankOpportunitiesTotal) {
            this.bankOpportunitiesTotal = bankOpportunitiesTotal;
        }

        public final void setFireOpportunities(List<Opportunities> fireOpportunities) {
            this.fireOpportunities = fireOpportunities;
        }

        public final void setFireOpportunitiesTotal(Integer fireOpportunitiesTotal) {
            this.fireOpportunitiesTotal = fireOpportunitiesTotal;
        }

        public final void setHealthOpportunities(List<Opportunities> healthOpportunities) {
            this.healthOpportunities = healthOpportunities;
        }

        public final void setHealthOpportunitiesTotal(Integer healthOpportunitiesTotal) {
            this.healthOpportunitiesTotal = healthOpportunitiesTotal;
        }

        public final void setInvestmentsOpportunities(List<Opportunities> investmentsOpportunities) {
            this.investmentsOpportunities = investmentsOpportunities;
        }

        public final void setInvestmentsOpportunitiesTotal(Integer investmentsOpportunitiesTotal) {
            this.investmentsOpportunitiesTotal = investmentsOpportunitiesTotal;
        }

        public final void setLifeOpportunities(List<Opportunities> lifeOpportunities) {
            this.lifeOpportunities = lifeOpportunities;
        }

        public final void setLifeOpportunitiesTotal(Integer lifeOpportunitiesTotal) {
            this.lifeOpportunitiesTotal = lifeOpportunitiesTotal;
        }

        public final void setLimit(Integer limit) {
            this.limit = limit;
        }

        public final void setLinks(SalesforceLinks links) {
            this.links = links;
        }

    }

}
