/*
 * Models a claims summary response and lets each claim travel between Android components inside a
 * Parcel, together with its location, name and phone entries. ClaimsSummaryTO binds the generic
 * response base to PayloadTO, and PayloadTO's summaryPayload list holds ClaimsSummary records.
 * Each Parcelable class writes its fields in a fixed sequence in writeToParcel, and its Parcel
 * constructor reads them back in that same sequence. The companion CREATOR calls that constructor.
 * ClaimsSummary nests Location, Name and a list of Phones, and each Phones nests MetaData, so
 * parceling one claim writes the whole tree in a single pass.
 */
package com.quarebex.elbevex.network.amsclaims

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

/**
 * Supplies PayloadTO as the type parameter of DaslResponseBody and declares nothing besides the
 * nested PayloadTO.
 */
class ClaimsSummaryTO : DaslResponseBody<ClaimsSummaryTO.PayloadTO>() {

    /**
     * PayloadTO itself is not Parcelable, only the nested record types are, so callers parcel
     * individual ClaimsSummary items or lists of them rather than the payload.
     */
    class PayloadTO {
        /**
         * Stays null unless something assigns it, so a missing list and an empty list are two
         * separate states that callers must both handle.
         */
        var summaryPayload: List<ClaimsSummary>? = null

        /**
         * Holds three phone descriptors, which are parceled as strings in declaration order.
         */
        class MetaData() : Parcelable {
            var phoneType: String? = null
            var phoneUsage: String? = null
            var phoneStatus: String? = null

            /**
             * Reads in exactly the order writeToParcel writes, and reordering either side without
             * the other shifts every value into the wrong field.
             */
            constructor(parcel: Parcel) : this() {
                phoneType = parcel.readString()
                phoneUsage = parcel.readString()
                phoneStatus = parcel.readString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(phoneType)
                parcel.writeString(phoneUsage)
                parcel.writeString(phoneStatus)
            }

            /**
             * Zero declares that the written data carries no file descriptors, and every class
             * here returns it.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Kotlin names this companion CREATOR, the static field the Parcel machinery looks up
             * to rebuild instances. newArray returns a null-filled array of the requested size.
             */
            companion object CREATOR : Parcelable.Creator<MetaData> {
                override fun createFromParcel(parcel: Parcel): MetaData {
                    return MetaData(parcel)
                }

                override fun newArray(size: Int): Array<MetaData?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Keeps raw and display forms of the date and type. ClaimsSummary has no field of this
         * type, so parceling a claim never carries one.
         */
        class MostRecentEvent() : Parcelable {
            var date: String? = null
            var description: String? = null
            var type: String? = null
            var displayDate: String? = null
            var displayType: String? = null

            constructor(parcel: Parcel) : this() {
                date = parcel.readString()
                description = parcel.readString()
                type = parcel.readString()
                displayDate = parcel.readString()
                displayType = parcel.readString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(date)
                parcel.writeString(description)
                parcel.writeString(type)
                parcel.writeString(displayDate)
                parcel.writeString(displayType)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MostRecentEvent> {
                override fun createFromParcel(parcel: Parcel): MostRecentEvent {
                    return MostRecentEvent(parcel)
                }

                override fun newArray(size: Int): Array<MostRecentEvent?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Any of the three parts may be null, and a null part is written as a null string and read
         * back as null.
         */
        class Name() : Parcelable {
            var first: String? = null
            var last: String? = null
            var organization: String? = null

            constructor(parcel: Parcel) : this() {
                first = parcel.readString()
                last = parcel.readString()
                organization = parcel.readString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(first)
                parcel.writeString(last)
                parcel.writeString(organization)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Name> {
                override fun createFromParcel(parcel: Parcel): Name {
                    return Name(parcel)
                }

                override fun newArray(size: Int): Array<Name?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Holds one phone entry, and its MetaData is written as a nested Parcelable, so a null
         * metaData round-trips as null.
         */
        class Phones() : Parcelable {
            var metaData: MetaData? = null
            var areaCode: String? = null
            var number: String? = null
            var country: String? = null
            var defaultPhone: Boolean? = null

            constructor(parcel: Parcel) : this() {
                metaData = parcel.readParcelable(MetaData::class.java.classLoader)
                areaCode = parcel.readString()
                number = parcel.readString()
                country = parcel.readString()
                // writeValue tags the value with its type, so the boxed Boolean survives as true,
                // false or null. The safe cast yields null if the slot held anything else.
                defaultPhone = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(metaData, flags)
                parcel.writeString(areaCode)
                parcel.writeString(number)
                parcel.writeString(country)
                parcel.writeValue(defaultPhone)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Phones> {
                override fun createFromParcel(parcel: Parcel): Phones {
                    return Phones(parcel)
                }

                override fun newArray(size: Int): Array<Phones?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Fields are declared city first but parceled as street, city, state, postalCode,
         * description, because only the read and write sequences have to agree, not the
         * declaration order.
         */
        class Location() : Parcelable {
            var city: String? = null
            var description: String? = null
            var postalCode: String? = null
            var state: String? = null
            var street: String? = null

            constructor(parcel: Parcel) : this() {
                street = parcel.readString()
                city = parcel.readString()
                state = parcel.readString()
                postalCode = parcel.readString()
                description = parcel.readString()
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(street)
                parcel.writeString(city)
                parcel.writeString(state)
                parcel.writeString(postalCode)
                parcel.writeString(description)
            }

            companion object CREATOR : Parcelable.Creator<Location> {
                override fun createFromParcel(parcel: Parcel): Location {
                    return Location(parcel)
                }

                override fun newArray(size: Int): Array<Location?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Holds one claim row with identifiers, status and progress, vehicle details, and a nested
         * location, name and phone list.
         */
        class ClaimsSummary() : Parcelable {
            var customerType: String? = null
            var claimNumber: String? = null
            var status: String? = null
            var claimId: String? = null
            var catastrophe: Boolean? = null
            var lineOfBusiness: String? = null
            var dateOfLoss: String? = null
            var vehicleNumber: String? = null
            var make: String? = null
            var model: String? = null
            var year: String? = null
            var drivableIndicator: String? = null
            var location: Location? = null
            var progressStep: Int? = null
            var currentStatus: String? = null
            var stepName: String? = null
            var participantid: String? = null
            var extClientid: String? = null
            var type: String? = null
            var name: Name? = null
            var phone: List<Phones>? = null

            /**
             * These twenty-one reads mirror writeToParcel step for step, so adding a field means
             * inserting it at the same position on both sides.
             */
            constructor(parcel: Parcel) : this() {

                customerType = parcel.readString()
                claimNumber = parcel.readString()
                status = parcel.readString()
                claimId = parcel.readString()
                // This Boolean and progressStep below go through readValue, so a null stored by
                // writeValue comes back as null instead of a default.
                catastrophe = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                lineOfBusiness = parcel.readString()
                dateOfLoss = parcel.readString()
                vehicleNumber = parcel.readString()
                make = parcel.readString()
                model = parcel.readString()
                year = parcel.readString()
                drivableIndicator = parcel.readString()
                location = parcel.readParcelable(Location::class.java.classLoader)
                progressStep = parcel.readValue(Int::class.java.classLoader) as? Int
                currentStatus = parcel.readString()
                stepName = parcel.readString()
                participantid = parcel.readString()
                extClientid = parcel.readString()
                type = parcel.readString()
                name = parcel.readParcelable(Name::class.java.classLoader)
                // Passing the Phones companion as the creator rebuilds each element, and a list
                // written as null by writeTypedList comes back null, not empty.
                phone = parcel.createTypedArrayList(Phones)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(customerType)
                parcel.writeString(claimNumber)
                parcel.writeString(status)
                parcel.writeString(claimId)
                parcel.writeValue(catastrophe)
                parcel.writeString(lineOfBusiness)
                parcel.writeString(dateOfLoss)
                parcel.writeString(vehicleNumber)
                parcel.writeString(make)
                parcel.writeString(model)
                parcel.writeString(year)
                parcel.writeString(drivableIndicator)
                // writeParcelable records the nested class name before its fields, which is why
                // the matching reads supply a class loader.
                parcel.writeParcelable(location, flags)
                parcel.writeValue(progressStep)
                parcel.writeString(currentStatus)
                parcel.writeString(stepName)
                parcel.writeString(participantid)
                parcel.writeString(extClientid)
                parcel.writeString(type)
                parcel.writeParcelable(name, flags)
                parcel.writeTypedList(phone)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Matches status case-sensitively against New, Open or Reopen. "Open" gives true,
             * while "open" or "Closed" gives false, and a null status gives false because the
             * nullable equals only matches null to null.
             */
            fun isOpen() = (status.equals("New", ignoreCase = false) ||
                    status.equals("Open", ignoreCase = false) ||
                    status.equals("Reopen", ignoreCase = false))

            companion object CREATOR : Parcelable.Creator<ClaimsSummary> {
                // Keeps single-letter codes and a two-digit month, two-digit day, four-digit year
                // pattern on the companion, so callers reach them as ClaimsSummary.YES_DRIVEABLE
                // and so on; nothing in this class reads them.
                const val YES_DRIVEABLE = "Y"
                const val NO_DRIVEABLE = "N"
                const val DISPLAY_DATE_FORMAT = "MM/dd/yyyy"

                override fun createFromParcel(parcel: Parcel): ClaimsSummary {
                    return ClaimsSummary(parcel)
                }

                override fun newArray(size: Int): Array<ClaimsSummary?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
