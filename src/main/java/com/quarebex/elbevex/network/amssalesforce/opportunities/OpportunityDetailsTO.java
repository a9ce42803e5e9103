/*
 * Models the detail response for one opportunity: the nested Payload, the type argument of
 * DaslResponseBody, carries an account, four Who references (assignedTo, createdBy,
 * lastModifiedBy, office), amounts, counts, date strings, stage and status, sales tasks and links.
 * Gson fills the fields by name, and SerializedName remaps the _links and x_date keys. The
 * accessors only read and write those fields; none converts, validates or derives a value.
 */
package com.quarebex.elbevex.network.amssalesforce.opportunities;

import com.google.gson.annotations.SerializedName;
import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssalesforce.Account;
import com.quarebex.elbevex.network.amssalesforce.SalesTasks;
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks;
import com.quarebex.elbevex.network.amssalesforce.Who;

import java.io.Serializable;
import java.util.List;

public final class OpportunityDetailsTO extends DaslResponseBody<OpportunityDetailsTO.Payload>
        implements Serializable {

    public static final class Payload implements Serializable {

        /**
         * Nested objects stay null when their key is absent, so a chained read such as
         * getAccount() followed by a call on its result needs a null check first.
         */
        private Account account;
        private Who assignedTo;
        /**
         * Dates arrive and stay as raw strings; nothing here parses them, so callers must parse
         * them in the server's format before comparing them or doing date arithmetic.
         */
        private String closeDate;
        private String company;
        private String constructionType;
        private Who createdBy;
        private String currentInsurerName;
        /**
         * Amount fields such as this are boxed Doubles that may be null; unboxing a missing value
         * into a double throws NullPointerException, and binary floating point rounds decimals,
         * for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private Double currentPremium;
        /**
         * donationAmount is an Integer while the other amounts are Doubles, so a fractional JSON
         * value such as 12.5 makes Gson's conversion to Integer fail rather than round.
         */
        private Integer donationAmount;
        private Double financeCharge;
        private String id;
        private Double investmentAmount;

        /**
         * Gson matches this field to the JSON key isQuoteDetails by its Java name; the accessor
         * pair is isQuoteDetails and setQuoteDetails, so renaming the field to match the setter
         * would change the key Gson expects.
         */
        private Boolean isQuoteDetails;

        private Who lastModifiedBy;

        /**
         * Bound to the JSON key _links; the annotation string, not the field name, has to match
         * the payload.
         */
        @SerializedName("_links")
        private SalesforceLinks links;

        /**
         * lob, stage, status and similar codes are free strings; no enum restricts them, so
         * unexpected values pass through unchanged.
         */
        private String lob;
        private String marketingSource;
        private String marketingSubSource;
        private Double monthlyPremium;
        private String name;
        /**
         * numberOfUnits and numberOfVehicles are boxed Integers left null when absent, so a zero
         * sent by the server stays distinguishable from a missing value.
         */
        private Integer numberOfUnits;
        private Integer numberOfVehicles;
        private Who office;
        private String opportunityOriginator;
        private String policyType;
        /**
         * Stored as sent; this class enforces no range on it.
         */
        private Integer probability;
        private String product;
        private String quoteProvidedDate;
        private String stage;
        private String status;

        /**
         * Null when the key is absent; getTasks returns this same list, so it is shared with the
         * caller, and its size is not tied to totalTasks.
         */
        private List<SalesTasks> tasks;

        /**
         * Counts are server-supplied and not recomputed from tasks or any other list here, so
         * totalTasks may differ from getTasks().size().
         */
        private Integer totalAttachedQuotes;
        private Integer totalCallsMade;
        private Double totalPremium;
        private Integer totalTasks;

        /**
         * SerializedName maps the JSON key x_date here, because by default Gson would look for a
         * key named xDate; the accessors are getXDate and setXDate.
         */
        @SerializedName("x_date")
        private String xDate;

        public final Account getAccount() {
            return account;
        }

        public final Who getAssignedTo() {
            return assignedTo;
        }

        public final String getCloseDate() {
            return closeDate;
        }

        public final String getCompany() {
            return company;
        }

        public final String getConstructionType() {
            return constructionType;
        }

        public final Who getCreatedBy() {
            return createdBy;
        }

        public final String getCurrentInsurerName() {
            return currentInsurerName;
        }

        public final Double getCurrentPremium() {
            return currentPremium;
        }

        public final Integer getDonationAmount() {
            return donationAmount;
        }

        public final Double getFinanceCharge() {
            return financeCharge;
        }

        public final String getId() {
            return id;
        }

        public final Double getInvestmentAmount() {
            return investmentAmount;
        }

        public final Who getLastModifiedBy() {
            return lastModifiedBy;
        }

        public final SalesforceLinks getLinks() {
            return links;
        }

        public final String getLob() {
            return lob;
        }

        public final String getMarketingSource() {
            return marketingSource;
        }

        public final String getMarketingSubSource() {
            return marketingSubSource;
        }

        public final Double getMonthlyPremium() {
            return monthlyPremium;
        }

        public final String getName() {
            return name;
        }

        public final Integer getNumberOfUnits() {
            return numberOfUnits;
        }

        public final Integer getNumberOfVehicles() {
            return numberOfVehicles;
        }

        public final Who getOffice() {
            return office;
        }

        public final String getOpportunityOriginator() {
            return opportunityOriginator;
        }

        public final String getPolicyType() {
            return policyType;
        }

        public final Integer getProbability() {
            return probability;
        }

        public final String getProduct() {
            return product;
        }

        public final String getQuoteProvidedDate() {
            return quoteProvidedDate;
        }

        public final String getStage() {
            return stage;
        }

        public final String getStatus() {
            return status;
        }

        public final List<SalesTasks> getTasks() {
            return tasks;
        }

        public final Integer getTotalAttachedQuotes() {
            return totalAttachedQuotes;
        }

        public final Integer getTotalCallsMade() {
            return totalCallsMade;
        }

        public final Double getTotalPremium() {
            return totalPremium;
        }

        public final Integer getTotalTasks() {
            return totalTasks;
        }

        public final String getXDate() {
            return xDate;
        }

        /**
         * Returns the boxed Boolean, so if (isQuoteDetails()) throws NullPointerException when the
         * key was absent; Boolean.TRUE.equals(isQuoteDetails()) treats null as false.
         */
        public final Boolean isQuoteDetails() {
            return isQuoteDetails;
        }

        /**
         * Setters assign the given reference directly with no check, so later changes to a passed
         * list or Who object show through this payload.
         */
        public final void setAccount(Account account) {
            this.account = account;
        }

        public final void setAssignedTo(Who assignedTo) {
            this.assignedTo = assignedTo;
        }

        public final void setCloseDate(String closeDate) {
            this.closeDate = closeDate;
        }

        public final void setCompany(String company) {
            this.company = company;
        }

        public final void setConstructionType(String constructionType) {
            this.constructionType = constructionType;
        }

        public final void setCreatedBy(Who createdBy) {
            this.createdBy = createdBy;
        }

        public final void setCurrentInsurerName(String currentInsurerName) {
            this.currentInsurerName = currentInsurerName;
        }

        public final void setCurrentPremium(Double currentPremium) {
            this.currentPremium = currentPremium;
        }

        public final void setDonationAmount(Integer donationAmount) {
            this.donationAmount = donationAmount;
        }

        public final void setFinanceCharge(Double financeCharge) {
            this.financeCharge = financeCharge;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setInvestmentAmount(Double investmentAmount) {
            this.investmentAmount = investmentAmount;
        }

        public final void setLastModifiedBy(Who lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public final void setLinks(SalesforceLinks links) {
            this.links = links;
        }

        public final void setLob(String lob) {
            this.lob = lob;
        }

        public final void setMarketingSource(String marketingSource) {
            this.marketingSource = marketingSource;
        }

        public final void setMarketingSubSource(String marketingSubSource) {
            this.marketingSubSource = marketingSubSource;
        }

        public final void setMonthlyPremium(Double monthlyPremium) {
            this.monthlyPremium = monthlyPremium;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNumberOfUnits(Integer numberOfUnits) {
            this.numberOfUnits = numberOfUnits;
        }

        public final void setNumberOfVehicles(Integer numberOfVehicles) {
            this.numberOfVehicles = numberOfVehicles;
        }

        public final void setOffice(Who office) {
            this.office = office;
        }

        public final void setOpportunityOriginator(String opportunityOriginator) {
            this.opportunityOriginator = opportunityOriginator;
        }

        public final void setPolicyType(String policyType) {
            this.policyType = policyType;
        }

        public final void setProbability(Integer probability) {
            this.probability = probability;
        }

        public final void setProduct(String product) {
            this.product = product;
        }

        /**
         * Writes the isQuoteDetails field; this setter drops the "is" prefix while the getter
         * keeps it.
         */
        public final void setQuoteDetails(Boolean isQuoteDetails) {
            this.isQuoteDetails = isQuoteDetails;
        }

        public final void setQuoteProvidedDate(String quoteProvidedDate) {
            this.quoteProvidedDate = quoteProvidedDate;
        }

        public final void setStage(String stage) {
            this.stage = stage;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final void setTasks(List<SalesTasks> tasks) {
            this.tasks = tasks;
        }

        public final void setTotalAttachedQuotes(Integer totalAttachedQuotes) {
            this.totalAttachedQuotes = totalAttachedQuotes;
        }

        public final void setTotalCallsMade(Integer totalCallsMade) {
            this.totalCallsMade = totalCallsMade;
        }

        public final void setTotalPremium(Double totalPremium) {
            this.totalPremium = totalPremium;
        }

        public final void setTotalTasks(Integer totalTasks) {
            this.totalTasks = totalTasks;
        }

        public final void setXDate(String xDate) {
            this.xDate = xDate;
        }

    }

}
