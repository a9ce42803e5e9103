/*
 * Defines the transfer object for the appsSubmitted ECRM report. The payload carries an office
 * summary, a list of submissions per line of business and a list of items per ATM. Each nested
 * class implements Parcelable by writing its fields in a fixed order. Its secondary constructor
 * reads them back in that same order, so the two must change together.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

/**
 * The response wrapper whose generic payload is PayloadTO; EcrmProvider picks it as the parser
 * target for the APPS report.
 */
class AppsSubmittedTO : DaslResponseBody<AppsSubmittedTO.PayloadTO>() {
    class PayloadTO() : Parcelable {
        var officeSummary: AppsReportOfficeSummary? = null
        var appsByLOB: MutableList<TempLOBGraphTO>? = null
        var appsByATM: MutableList<ReportATMItem>? = null

        /**
         * Reads must mirror writeToParcel exactly: summary, then the LOB list, then the ATM list.
         * Reordering either side shifts every later field.
         */
        constructor(parcel: Parcel) : this() {
            officeSummary = parcel.readParcelable(AppsReportOfficeSummary::class.java.classLoader)
            // The companion object named CREATOR is passed as the item creator. A list written as
            // null by writeTypedList comes back as null here rather than as an empty list.
            appsByLOB = parcel.createTypedArrayList(TempLOBGraphTO)
            appsByATM = parcel.createTypedArrayList(ReportATMItem)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(officeSummary, flags)
            parcel.writeTypedList(appsByLOB)
            parcel.writeTypedList(appsByATM)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the static CREATOR field by name to rebuild a PayloadTO from a parcel, so
         * the companion must keep this name.
         */
        companion object CREATOR : Parcelable.Creator<PayloadTO> {
            override fun createFromParcel(parcel: Parcel): PayloadTO {
                return PayloadTO(parcel)
            }

            override fun newArray(size: Int): Array<PayloadTO?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Month-to-date and year-to-date submission counts and averages for the office; any of the
         * four may be absent.
         */
        class AppsReportOfficeSummary() : Parcelable {
            var submittedMTD: Int? = null
            var avgMTD: Double? = null
            var submittedYTD: Int? = null
            var avgYTD: Double? = null

            constructor(parcel: Parcel) : this() {
                // writeValue records a null marker for a missing number, so readValue returns null
                // and the safe cast keeps it null. A null count therefore survives the round trip
                // and never becomes 0.
                submittedMTD = parcel.readValue(Int::class.java.classLoader) as? Int
                avgMTD = parcel.readValue(Double::class.java.classLoader) as? Double
                submittedYTD = parcel.readValue(Int::class.java.classLoader) as? Int
                avgYTD = parcel.readValue(Double::class.java.classLoader) as? Double
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(submittedMTD)
                parcel.writeValue(avgMTD)
                parcel.writeValue(submittedYTD)
                parcel.writeValue(avgYTD)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AppsReportOfficeSummary> {
                override fun createFromParcel(parcel: Parcel): AppsReportOfficeSummary {
                    return AppsReportOfficeSummary(parcel)
                }

                override fun newArray(size: Int): Array<AppsReportOfficeSummary?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * One line-of-business entry with its month-to-date and year-to-date submission counts,
         * parceled as a string followed by two nullable ints.
         */
        class TempLOBGraphTO() : Parcelable {
            var lob: String? = null
            var submittedMTD: Int? = null
            var submittedYTD: Int? = null

            constructor(parcel: Parcel) : this() {
                lob = parcel.readString()
                submittedMTD = parcel.readValue(Int::class.java.classLoader) as? Int
                submittedYTD = parcel.readValue(Int::class.java.classLoader) as? Int
            }

            /**
             * Chooses the series for the active filter. With submittedMTD 4 and submittedYTD 30,
             * passing true returns 4 and passing false returns 30. A null field is returned as
             * null.
             */
            fun getCorrectDataBasedOnFilter(isMonthToDate: Boolean): Int? {
                return if (isMonthToDate) {
                    submittedMTD
                } else {
                    submittedYTD
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(lob)
                parcel.writeValue(submittedMTD)
                parcel.writeValue(submittedYTD)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TempLOBGraphTO> {
                override fun createFromParcel(parcel: Parcel): TempLOBGraphTO {
                    return TempLOBGraphTO(parcel)
                }

                override fun newArray(size: Int): Array<TempLOBGraphTO?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
