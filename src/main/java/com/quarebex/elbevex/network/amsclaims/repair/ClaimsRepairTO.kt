/*
 * Defines the JSON shape of a repair shop listing, wrapped by DaslResponseBody with PayloadTO as
 * its payload. PayloadTO holds a list of ClaimsRepairListTO entries. Each entry nests an Address,
 * a Name and a list of Phones, alongside two flags, a distance and an estimating identifier. Each
 * nested type implements Parcelable, writing its fields in a fixed order that its Parcel
 * constructor reads back in the same order.
 */
package com.quarebex.elbevex.network.amsclaims.repair

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

class ClaimsRepairTO : DaslResponseBody<ClaimsRepairTO.PayloadTO>() {

    class PayloadTO {
        /**
         * ClaimsRepairTO is the response type of both the claim-specific repair request and the
         * zip or city search, so this list holds results from either.
         */
        var repairsPayload: List<ClaimsRepairListTO>? = null

        // Only the scalar fields are written to and read from the parcel
        class ClaimsRepairListTO() : Parcelable {
            var address: Address? = null
            var name: Name? = null
            var phones: List<Phones>? = null
            var selectService: Boolean? = null
            var eligibleToAssignRepair: Boolean? = null
            var distance: Float? = null
            var estimatingId: String? = null

            /**
             * After unparceling, address, name and phones are always null, because this
             * constructor sets only the four fields below.
             */
            constructor(parcel: Parcel) : this() {
                // readValue is used for the nullable Boolean and Float so that a null written by
                // writeValue comes back as null. The safe cast also yields null if the value is of
                // any other type.
                selectService = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                eligibleToAssignRepair = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                distance = parcel.readValue(Float::class.java.classLoader) as? Float
                estimatingId = parcel.readString()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeValue tags each value with its type, which pairs with readValue in the
                // constructor. The order selectService, eligibleToAssignRepair, distance,
                // estimatingId must match it.
                parcel.writeValue(selectService)
                parcel.writeValue(eligibleToAssignRepair)
                parcel.writeValue(distance)
                parcel.writeString(estimatingId)
            }

            companion object CREATOR : Parcelable.Creator<ClaimsRepairListTO> {
                override fun createFromParcel(parcel: Parcel): ClaimsRepairListTO = ClaimsRepairListTO(parcel)

                override fun newArray(size: Int): Array<ClaimsRepairListTO?> = arrayOfNulls(size)
            }
        }

        class Address() : Parcelable {
            var line: String? = null
            var city: String? = null
            var state: String? = null
            var postalCode: String? = null
            /**
             * Latitude and longitude are kept and parceled as strings, not numbers.
             */
            var latitude: String? = null
            var longitude: String? = null

            /**
             * Reads the six strings in the order writeToParcel writes them: line, city, state,
             * postalCode, latitude, longitude.
             */
            constructor(parcel: Parcel) : this() {
                line = parcel.readString()
                city = parcel.readString()
                state = parcel.readString()
                postalCode = parcel.readString()
                latitude = parcel.readString()
                longitude = parcel.readString()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(line)
                parcel.writeString(city)
                parcel.writeString(state)
                parcel.writeString(postalCode)
                parcel.writeString(latitude)
                parcel.writeString(longitude)
            }

            companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address = Address(parcel)

                override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
            }
        }

        /**
         * Holds only an organization string, which is the single value it parcels.
         */
        class Name() : Parcelable {
            var organization: String? = null

            constructor(parcel: Parcel) : this() {
                organization = parcel.readString()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(organization)
            }

            companion object CREATOR : Parcelable.Creator<Name> {
                override fun createFromParcel(parcel: Parcel): Name = Name(parcel)

                override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
            }
        }

        /**
         * Phone parts are held as five separate strings (area, local, number, extension, type).
         * The constructor reads them in the same order that writeToParcel writes them.
         */
        class Phones() : Parcelable {
            var area: String? = null
            var local: String? = null
            var number: String? = null
            var extension: String? = null
            var type: String? = null

            constructor(parcel: Parcel) : this() {
                area = parcel.readString()
                local = parcel.readString()
                number = parcel.readString()
                extension = parcel.readString()
                type = parcel.readString()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(area)
                parcel.writeString(local)
                parcel.writeString(number)
                parcel.writeString(extension)
                parcel.writeString(type)
            }

            companion object CREATOR : Parcelable.Creator<Phones> {
                override fun createFromParcel(parcel: Parcel): Phones = Phones(parcel)

                override fun newArray(size: Int): Array<Phones?> = arrayOfNulls(size)
            }
        }
    }
}
