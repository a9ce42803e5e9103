/*
 * Holds the details of one case as the typed payload of a DaslResponseBody. CasesRequestProvider
 * parses case-detail responses into this type. Payload can also be passed through an Android
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Only the string, number, boolean and string-array fields are parcelled; account, assignedTo,
 * links, office and tasks are not written, so they are null on a Payload rebuilt from a Parcel.
 */
package com.quarebex.elbevex.network.amssalesforce.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.Account
import com.quarebex.elbevex.network.amssalesforce.SalesTasks
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks
import com.quarebex.elbevex.network.amssalesforce.Who
import java.io.Serializable

/**
 * The outer class adds no members of its own; it only fixes DaslResponseBody's type parameter to
 * Payload, so the JSON parser knows what to build for the payload.
 */
class CaseDetailsTO : DaslResponseBody<CaseDetailsTO.Payload>(), Serializable {
    /**
     * The empty primary constructor lets the JSON mapper create an instance and then fill the
     * vars. The secondary constructor below rebuilds an instance from a Parcel instead.
     */
    class Payload() : Parcelable {
        var account: Account? = null
        var assignedTo: Who? = null
        var caseOwnerAssociateID: String? = null
        var caseNumber: String? = null
        var caseType: String? = null
        var caseReason: String? = null
        var createdInError: Boolean? = null
        var daysOpen: Int? = null
        var daysInStatus: Int? = null
        var effectiveDate: String? = null
        /**
         * The JSON key is "_links", which differs from the Kotlin property name, so this
         * annotation is what lets Gson fill links.
         */
        @SerializedName("_links")
        var links: SalesforceLinks? = null
        var firstShoppedDate: String? = null
        var id: String? = null
        var issued: Boolean? = null
        var name: String? = null
        var office: Who? = null
        var outcome: String? = null
        var pendingType: String? = null
        var policyAccountNumber: String? = null
        var premium: Double? = null
        var priority: String? = null
        var processed: Boolean? = null
        var productDescription: String? = null
        var recordType: String? = null
        /**
         * This is an Array rather than a List so that it pairs directly with writeStringArray and
         * createStringArray in the Parcel code.
         */
        var requestTypes: Array<String>? = null
        var shoppingActivitiesLast30Days: String? = null
        var shoppingActivitiesLast30_90Days: String? = null
        var shoppingActivitiesLast90Days_1Year: String? = null
        var shoppingActivitiesLast1_2Years: String? = null
        var shoppingActivitiesLast2_3Years: String? = null
        var status: String? = null
        var subject: String? = null
        var tasks: List<SalesTasks>? = null
        var lastShoppedDate: String? = null
        var lob: String? = null
        var totalTasks: Int? = null
        var hasOpenTasks: Boolean? = null

        /**
         * Reads must follow writeToParcel's order one for one. If a field were written after
         * caseNumber but not read here, caseType would receive that field's value, and every later
         * field would shift by one.
         */
        constructor(parcel: Parcel) : this() {
            caseOwnerAssociateID = parcel.readString()
            caseNumber = parcel.readString()
            caseType = parcel.readString()
            caseReason = parcel.readString()
            // Nullable booleans and numbers go through readValue and writeValue, which record a
            // type marker, so a null written on one side comes back as null. The safe cast as?
            // yields null instead of throwing if the stored value has another type.
            createdInError = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            daysOpen = parcel.readValue(Int::class.java.classLoader) as? Int
            daysInStatus = parcel.readValue(Int::class.java.classLoader) as? Int
            effectiveDate = parcel.readString()
            firstShoppedDate = parcel.readString()
            id = parcel.readString()
            issued = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            name = parcel.readString()
            outcome = parcel.readString()
            pendingType = parcel.readString()
            policyAccountNumber = parcel.readString()
            premium = parcel.readValue(Double::class.java.classLoader) as? Double
            priority = parcel.readString()
            productDescription = parcel.readString()
            recordType = parcel.readString()
            // createStringArray returns null when the array written was null, so a missing
            // requestTypes stays missing.
            requestTypes = parcel.createStringArray()
            shoppingActivitiesLast30Days = parcel.readString()
            shoppingActivitiesLast30_90Days = parcel.readString()
            shoppingActivitiesLast90Days_1Year = parcel.readString()
            shoppingActivitiesLast1_2Years = parcel.readString()
            shoppingActivitiesLast2_3Years = parcel.readString()
            status = parcel.readString()
            subject = parcel.readString()
            lastShoppedDate = parcel.readString()
            lob = parcel.readString()
            totalTasks = parcel.readValue(Int::class.java.classLoader) as? Int
            hasOpenTasks = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        }

        /**
         * Keep this order in step with the Parcel constructor. The nested objects (account,
         * assignedTo, links, office, tasks) are not written here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(caseOwnerAssociateID)
            parcel.writeString(caseNumber)
            parcel.writeString(caseType)
            parcel.writeString(caseReason)
            parcel.writeValue(createdInError)
            parcel.writeValue(daysOpen)
            parcel.writeValue(daysInStatus)
            parcel.writeString(effectiveDate)
            parcel.writeString(firstShoppedDate)
            parcel.writeString(id)
            parcel.writeValue(issued)
            parcel.writeString(name)
            parcel.writeString(outcome)
            parcel.writeString(pendingType)
            parcel.writeString(policyAccountNumber)
            parcel.writeValue(premium)
            parcel.writeString(priority)
            parcel.writeString(productDescription)
            parcel.writeString(recordType)
            parcel.writeStringArray(requestTypes)
            parcel.writeString(shoppingActivitiesLast30Days)
            parcel.writeString(shoppingActivitiesLast30_90Days)
            parcel.writeString(shoppingActivitiesLast90Days_1Year)
            parcel.writeString(shoppingActivitiesLast1_2Years)
            parcel.writeString(shoppingActivitiesLast2_3Years)
            parcel.writeString(status)
            parcel.writeString(subject)
            parcel.writeString(lastShoppedDate)
            parcel.writeString(lob)
            parcel.writeValue(totalTasks)
            parcel.writeValue(hasOpenTasks)
        }

        /**
         * Returning 0 declares that the parcelled data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR because Android looks up that name to unparcel a
         * Payload.
         */
        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            /**
             * newArray returns an array of nulls of the requested size, which the framework then
             * fills.
             */
            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
