/*
 * Defines the task details response as a DaslResponseBody carrying Payload objects. Payload holds
 * task fields read from JSON, and the SerializedName annotations map custom keys such as
 * "policyNumber__c" onto Kotlin names. Payload is also Parcelable, but only subject, activityDate,
 * status, priority, lineOfBusiness, taskCategory, taskSubcategory and pivot go through a parcel.
 * Every other field is null in a copy rebuilt from a parcel.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.Account
import com.quarebex.elbevex.network.amssalesforce.SalesforceLinks
import com.quarebex.elbevex.network.amssalesforce.Who

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TaskDetailsTO : DaslResponseBody<TaskDetailsTO.Payload>(), Serializable {

    /**
     * The no-argument primary constructor leaves every field null. The Parcel constructor calls it
     * first and then fills in the fields that were parcelled.
     */
    class Payload() : Parcelable {

        var account: Account? = null

        @SerializedName("journeyName__c")
        var journeyName: String? = null

        @SerializedName("policyNumber__c")
        var policyNumber: String? = null

        @SerializedName("productDescription__c")
        var productDescription: String? = null

        @SerializedName("source__c")
        var source: String? = null

        @SerializedName("task_Type__c")
        var taskType: String? = null

        var subject: String? = null
        var activityDate: String? = null
        var status: String? = null
        var taskOwnerAssociateId: String? = null
        var priority: String? = null

        var description: String? = null
        var isLastOpenTask: Boolean? = null
        var office: String? = null
        var assignedTo: Who? = null
        var relatedTo: String? = null
        var relatedId: String? = null
        var createdBy: String? = null

        @SerializedName("lineOfBusiness__c")
        var lineOfBusiness: String? = null

        @SerializedName("taskCategory__c")
        var taskCategory: String? = null

        @SerializedName("taskSubCategory__c")
        var taskSubcategory: String? = null

        @SerializedName("_links")
        var links: SalesforceLinks? = null

        @SerializedName("pivoted")
        var pivot: Boolean? = null

        /**
         * A Parcel is read by position, so these reads must follow the exact order of the writes
         * in writeToParcel. Adding a field means adding it at the same place in both methods.
         */
        constructor(parcel: Parcel) : this() {
            subject = parcel.readString()
            activityDate = parcel.readString()
            status = parcel.readString()
            priority = parcel.readString()

            lineOfBusiness = parcel.readString()

            taskCategory = parcel.readString()

            taskSubcategory = parcel.readString()

            // readValue is used because pivot is nullable. A written null comes back as null, and
            // the safe cast also gives null if the value is not a Boolean.
            pivot = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subject)
            parcel.writeString(activityDate)
            parcel.writeString(status)

            parcel.writeString(priority)

            parcel.writeString(lineOfBusiness)

            parcel.writeString(taskCategory)

            parcel.writeString(taskSubcategory)

            // writeValue records a type tag before the value, so a null pivot is kept rather than
            // being turned into false.
            parcel.writeValue(pivot)
        }

        /**
         * Android finds a Parcelable's creator through the static CREATOR field, which is created
         * here by naming the companion object CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            /**
             * Returns an array of nulls of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }

    }

}
