/*
 * Holds a response body whose payload is a flat set of nullable strings, mostly URLs, plus the
 * user's name, associate id and a support-user flag, filled from JSON and passed between Android
 * components as a Parcelable. PayloadTO does the real parcelling: its Parcel constructor reads 48
 * strings and one byte, and writeToParcel writes them, in one fixed order, so the two lists must
 * change together. The outer IndexResponseTO reads and writes nothing of its own. Six payload
 * fields, among them servicingAgents, never enter the parcel and are null after a round trip.
 */
package com.quarebex.elbevex.network.amscustomer.index

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody
import com.google.gson.annotations.SerializedName

/**
 * Combines the DaslResponseBody base, typed with the nested PayloadTO, with Parcelable; the
 * CREATOR companion at the end rebuilds it through the Parcel constructor.
 */
class IndexResponseTO() : DaslResponseBody<IndexResponseTO.PayloadTO>(), Parcelable {

    /**
     * Reads nothing from the parcel and defers to the no-arg constructor, in step with
     * writeToParcel, which writes nothing; a field added to one side must be added to the other in
     * the same order.
     */
    constructor(parcel: Parcel) : this() {}

    class PayloadTO() : Parcelable {

        /**
         * Each read takes the next value in the order writeToParcel wrote it, so one field read
         * out of place shifts every later field by one; a string written as null reads back as
         * null.
         */
        constructor(parcel: Parcel) : this() {
            claimSummaryUrl = parcel.readString()
            salesforceOpportunitiesUrl = parcel.readString()
            salesforceCasesUrl = parcel.readString()
            salesforceDashboardUrl = parcel.readString()
            salesforceECRMReportsUrl = parcel.readString()
            valbezaUrl = parcel.readString()
            userFirstName = parcel.readString()
            userLastName = parcel.readString()
            userAssociateId = parcel.readString()
            // The flag is stored as one byte and any nonzero byte reads as true, so the 1 written
            // for true gives true and the 0 written for false gives false.
            isSupportUser = parcel.readByte() != 0.toByte()
            customerSearchUrl = parcel.readString()
            customersDetailUrl = parcel.readString()
            supportModeUrl = parcel.readString()
            policySummaryUrl = parcel.readString()
            autoDetailUrl = parcel.readString()
            fireDetailUrl = parcel.readString()
            productionManagerUrl = parcel.readString()
            productionManagerDetailsUrl = parcel.readString()
            salesforceUsersUrl = parcel.readString()
            salesforceOfficeUrl = parcel.readString()
            salesforceTasksUrl = parcel.readString()
            emailAutoIDCardUrl = parcel.readString()
            launchAutoQuote = parcel.readString()
            launchLifeQuote = parcel.readString()
            emailUrl = parcel.readString()
            updateAccountUrl = parcel.readString()
            socialLearningCenterUrl = parcel.readString()
            agencySuiteOfTools = parcel.readString()
            agentBusinessManagementUrl = parcel.readString()
            salesforceAgentOfficeTeamUrl = parcel.readString()
            salesforceUiPicklistValuesUrl = parcel.readString()
            newAutoQuote = parcel.readString()
            retrieveSaved = parcel.readString()
            agencyHubUrl = parcel.readString()
            advancedSearchUrl = parcel.readString()
            createAccountUrl = parcel.readString()
            salesforcePicklistUrl = parcel.readString()
            claimEstimatesUrl = parcel.readString()
            claimPolicyUrl = parcel.readString()
            claimRentalUrl = parcel.readString()
            claimRepairsUrl = parcel.readString()
            claimDetailsUrl = parcel.readString()
            cymeRelUrl = parcel.readString()
            claimPaymentsUrl = parcel.readString()
            claimDocumentsUrl = parcel.readString()
            billingDetailsUrl = parcel.readString()
            billingPaymentUrl = parcel.readString()
            claimProgressUrl = parcel.readString()
            qlikSenseReports = parcel.readString()
        }
        /**
         * Writes the same 49 values in the same order the Parcel constructor reads them.
         * servicingAgents, launchAutoQuoteMod, householdMembersUrl and the three salesforce vals
         * at the end are left out, so a receiver sees them as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(claimSummaryUrl)
            parcel.writeString(salesforceOpportunitiesUrl)
            parcel.writeString(salesforceCasesUrl)
            parcel.writeString(salesforceDashboardUrl)
            parcel.writeString(salesforceECRMReportsUrl)
            parcel.writeString(valbezaUrl)
            parcel.writeString(userFirstName)
            parcel.writeString(userLastName)
            parcel.writeString(userAssociateId)
            // Maps true to 1 and false to 0, the inverse of the nonzero test in the Parcel
            // constructor.
            parcel.writeByte((if (isSupportUser) 1 else 0).toByte())
            parcel.writeString(customerSearchUrl)
            parcel.writeString(customersDetailUrl)
            parcel.writeString(supportModeUrl)
            parcel.writeString(policySummaryUrl)
            parcel.writeString(autoDetailUrl)
            parcel.writeString(fireDetailUrl)
            parcel.writeString(productionManagerUrl)
            parcel.writeString(productionManagerDetailsUrl)
            parcel.writeString(salesforceUsersUrl)
            parcel.writeString(salesforceOfficeUrl)
            parcel.writeString(salesforceTasksUrl)
            parcel.writeString(emailAutoIDCardUrl)
            parcel.writeString(launchAutoQuote)
            parcel.writeString(launchLifeQuote)
            parcel.writeString(emailUrl)
            parcel.writeString(updateAccountUrl)
            parcel.writeString(socialLearningCenterUrl)
            parcel.writeString(agencySuiteOfTools)
            parcel.writeString(agentBusinessManagementUrl)
            parcel.writeString(salesforceAgentOfficeTeamUrl)
            parcel.writeString(salesforceUiPicklistValuesUrl)
            parcel.writeString(newAutoQuote)
            parcel.writeString(retrieveSaved)
            parcel.writeString(agencyHubUrl)
            parcel.writeString(advancedSearchUrl)
            parcel.writeString(createAccountUrl)
            parcel.writeString(salesforcePicklistUrl)
            parcel.writeString(claimEstimatesUrl)
            parcel.writeString(claimPolicyUrl)
            parcel.writeString(claimRentalUrl)
            parcel.writeString(claimRepairsUrl)
            parcel.writeString(claimDetailsUrl)
            parcel.writeString(cymeRelUrl)
            parcel.writeString(claimPaymentsUrl)
            parcel.writeString(claimDocumentsUrl)
            parcel.writeString(billingDetailsUrl)
            parcel.writeString(billingPaymentUrl)
            parcel.writeString(claimProgressUrl)
            parcel.writeString(qlikSenseReports)
        }
        /**
         * Returns 0 because nothing written here is a file descriptor or other object that needs
         * flagging.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Builds a multi-line summary of the user and only a subset of the URLs; the salesforce,
         * claim, billing and quote fields do not appear.
         */
        override fun toString(): String {
            // servicingAgents is not parcelled, so it may be absent here
            val size = servicingAgents?.size ?: 0
            // Kotlin's String plus appends a null value as the text "null", so an absent URL shows
            // as "Search Url: null" rather than throwing.
            val indexPayload = "Index Payload: " + "\n" +
                    "ServicingAgents: Count: " + size + " " + "\n" +
                    "First Name: " + userFirstName + "\n" +
                    "last Name: " + userLastName + "\n" +
                    "Associate Id : " + userAssociateId + "\n" +
                    "Is a Support User: " + isSupportUser + " " + "\n" +
                    "Search Url: " + customerSearchUrl + "\n" +
                    "Customer Detail Url: " + customersDetailUrl + "\n" +
                    "Support Url: " + supportModeUrl + "\n" +
                    "Policy Summary Url: " + policySummaryUrl + "\n" +
                    "Auto Detail Url: " + autoDetailUrl + "\n" +
                    "Fire Detail Url: " + fireDetailUrl + "\n" +
                    "Email AutoID Card Url: " + emailAutoIDCardUrl
            return indexPayload
        }

        /**
         * The size of this list is the only part of it that toString reports, and a null list
         * counts as 0 there.
         */
        var servicingAgents: List<ServicingAgents>? = null
        var claimSummaryUrl: String? = null
        var salesforceOpportunitiesUrl: String? = null
        var salesforceCasesUrl: String? = null
        var salesforceDashboardUrl: String? = null
        var salesforceECRMReportsUrl: String? = null
        var valbezaUrl: String? = null
        var userFirstName: String? = null
        var userLastName: String? = null
        var userAssociateId: String? = null
        /**
         * Unlike the strings it is not nullable and starts false; it travels through the parcel as
         * a single byte rather than a string.
         */
        var isSupportUser: Boolean = false
        var customerSearchUrl: String? = null
        var customersDetailUrl: String? = null
        var supportModeUrl: String? = null
        var policySummaryUrl: String? = null
        var autoDetailUrl: String? = null
        var fireDetailUrl: String? = null
        var productionManagerUrl: String? = null
        var productionManagerDetailsUrl: String? = null
        var salesforceUsersUrl: String? = null
        var salesforceOfficeUrl: String? = null
        var salesforceTasksUrl: String? = null
        var emailAutoIDCardUrl: String? = null
        var launchAutoQuote: String? = null
        var launchLifeQuote: String? = null
        var emailUrl: String? = null
        var updateAccountUrl: String? = null
        var socialLearningCenterUrl: String? = null
        /**
         * Maps the JSON key spelled with a lower-case "of" onto this field; the other fields carry
         * no annotation, so their JSON keys follow Gson's naming policy for the field name itself.
         */
        @SerializedName("agencySuiteofTools")
        var agencySuiteOfTools: String? = null
        var agentBusinessManagementUrl: String? = null
        var salesforceAgentOfficeTeamUrl: String? = null
        var salesforceUiPicklistValuesUrl: String? = null
        var newAutoQuote: String? = null
        var retrieveSaved: String? = null
        var agencyHubUrl: String? = null
        var advancedSearchUrl: String? = null
        var createAccountUrl: String? = null
        var salesforcePicklistUrl: String? = null
        var claimEstimatesUrl: String? = null
        var claimPolicyUrl: String? = null
        var claimRentalUrl: String? = null
        var claimRepairsUrl: String? = null
        var claimDetailsUrl: String? = null
        var cymeRelUrl: String? = null
        var claimPaymentsUrl: String? = null
        var claimDocumentsUrl: String? = null
        var billingDetailsUrl: String? = null
        var billingPaymentUrl: String? = null
        var claimProgressUrl: String? = null
        var qlikSenseReports: String? = null
        /**
         * A map of strings that, like the other fields below it, is not parcelled, so it exists
         * only on the instance that was filled from JSON.
         */
        var launchAutoQuoteMod: Map<String, String>? = null
        var householdMembersUrl: String? = null
        /**
         * Declared val with a null initializer, so Kotlin code cannot assign these three; none of
         * them is parcelled either.
         */
        val salesforceNewHotProspectUrl: String? = null
        val salesforceAgentEventUrl: String? = null
        val salesforceClaimsUrl: String? = null

        /**
         * Named CREATOR so Kotlin emits a static CREATOR field on PayloadTO, the field Android
         * looks up to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<PayloadTO> {
            override fun createFromParcel(parcel: Parcel): PayloadTO {
                return PayloadTO(parcel)
            }

            /**
             * Returns an array of the given size with every slot null, for the caller to fill.
             */
            override fun newArray(size: Int): Array<PayloadTO?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Returns 0 since no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no bytes; the Parcel constructor reads none, so both sides agree on an empty record.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Plays the same role as PayloadTO's CREATOR for the outer class; createFromParcel hands the
     * parcel to the constructor that reads nothing from it.
     */
    companion object CREATOR : Parcelable.Creator<IndexResponseTO> {
        override fun createFromParcel(parcel: Parcel): IndexResponseTO {
            return IndexResponseTO(parcel)
        }

        override fun newArray(size: Int): Array<IndexResponseTO?> {
            return arrayOfNulls(size)
        }
    }
}
