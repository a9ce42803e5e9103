/*
 * Models the customer-detail reply: a payload holding a list of customer records, each with nested
 * address, phone, relationship and preference lists. Only the three do-not-mail, do-not-call and
 * do-not-share flags pass through Parcelable, so every other field is null after a parcel round
 * trip.
 */
package com.quarebex.elbevex.network.amscustomer.account

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

class AccountDetailTO : DaslResponseBody<AccountDetailTO.PayloadTO>() {

    class PayloadTO {
        var customerDetailList: List<CustomerDetailListTO>? = null

        /**
         * Its Parcelable support covers only the first three Boolean flags. Passing an instance
         * through an Intent or Bundle keeps those flags and drops names, addresses and the other
         * fields.
         */
        class CustomerDetailListTO() : Parcelable {
            var personDoNotMailIndicator: Boolean? = null
            var personDoNotCall: Boolean? = null
            /**
             * Like the two flags above it, this one has a public setter, while the properties
             * below are read-only to outside code.
             */
            var personDoNotShareIndicator: Boolean? = null
            var accountType: String? = null
                private set
            var birthDate: String? = null
                private set
            var clientID: String? = null
                private set
            var customerCommunicationPreference: List<CustomerCommunicationPreferenceTO>? = null
                private set
            var customerPostalAddressesModel: List<CustomerPostalAddressesModelTO>? = null
                private set
            var customerRelationships: List<CustomerRelationshipsTO>? = null
                private set
            var customerTelephoneModel: List<CustomerTelephoneModelTO>? = null
                private set
            var doNotText: Boolean? = null
                private set
            var emailAddress: String? = null
                private set
            var employerName: String? = null
                private set
            var firstName: String? = null
                private set
            var industry: String? = null
                private set
            var jobTitle: String? = null
                private set
            var lastName: String? = null
                private set
            var maritalStatus: String? = null
                private set
            var middleName: String? = null
                private set
            var occupation: String? = null
                private set
            var onlineAccountStatus: Boolean? = null
                private set
            var organizationType: String? = null
                private set
            var protectedPerson: String? = null
                private set
            var suffix: String? = null
                private set

            /**
             * Reads the three flags in the same order that writeToParcel writes them. readValue
             * returns a nullable object, and the safe cast turns a null or non-Boolean value into
             * null.
             */
            constructor(parcel: Parcel) : this() {
                personDoNotMailIndicator = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                personDoNotCall = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                personDoNotShareIndicator = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            }

            /**
             * True only when protectedPerson is exactly "Y". A null value, a lowercase "y" or any
             * other string yields false.
             */
            val ifProtectedPerson: Boolean
                get() = protectedPerson == IS_PROTECTED

            /**
             * Write order must match the parcel constructor. Adding a field here without reading
             * it there, at the same position, would shift every later value.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(personDoNotMailIndicator)
                parcel.writeValue(personDoNotCall)
                parcel.writeValue(personDoNotShareIndicator)
            }

            override fun describeContents(): Int {
                return 0
            }

            class CustomerCommunicationPreferenceTO {
                var category: String? = null
                    private set
                var deliveryMethod: String? = null
                    private set
                var preferenceType: String? = null
                    private set
            }

            class CustomerPostalAddressesModelTO {
                var addressLines: List<String>? = null
                    private set
                var city: String? = null
                    private set
                var country: String? = null
                    private set
                var postalCode: String? = null
                    private set
                var primaryIndicator: Boolean? = null
                    private set
                var stateProvince: String? = null
                    private set
                var usage: String? = null
                    private set
            }

            class CustomerRelationshipsTO {
                var customerIdentifier: String? = null
                    private set
                var firstName: String? = null
                    private set
                var lastName: String? = null
                    private set
                var middleName: String? = null
                    private set
                var relationshipType: String? = null
                    private set
                var suffix: String? = null
                    private set
            }

            class CustomerTelephoneModelTO {
                var extension: String? = null
                    private set
                var number: String? = null
                /**
                 * Unlike the other telephone fields, number has a public setter, so callers can
                 * change it after parsing.
                 */
                var usage: String? = null
                    private set
            }

            /**
             * A companion named CREATOR is the static creator that Parcelable requires. It also
             * holds the constant that ifProtectedPerson compares against.
             */
            companion object CREATOR : Parcelable.Creator<CustomerDetailListTO> {
                const val IS_PROTECTED = "Y"

                override fun createFromParcel(parcel: Parcel): CustomerDetailListTO {
                    return CustomerDetailListTO(parcel)
                }

                override fun newArray(size: Int): Array<CustomerDetailListTO?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
