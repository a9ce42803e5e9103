/*
 * Models the payload of a quote report response, made of an office summary plus quote breakdowns
 * by LOB and by team member, and parcels it so it can be passed between Android components.
 * QuoteReportOfficeSummary keeps each figure in both an MTD and a YTD field. Its three getCorrect
 * methods pick one of the two by a Boolean filter, so callers can switch views without naming the
 * fields. As in the other payloads, each Parcel constructor must read its fields in the order
 * writeToParcel writes them.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

class QuoteReportTO : DaslResponseBody<QuoteReportTO.PayloadTO?>() {

    class PayloadTO : Parcelable {
        var officeSummary: QuoteReportOfficeSummary? = null
        var quotesByLOB: List<LOBGraphTO>? = null
        var quotesByTeamMember: List<ReportATMItem>? = null

        constructor()

        /**
         * The order is summary, quotesByLOB, then quotesByTeamMember; LOBGraphTO.CREATOR and
         * ReportATMItem.CREATOR rebuild the list items.
         */
        constructor(parcel: Parcel) : this() {
            officeSummary =
                parcel.readParcelable(QuoteReportOfficeSummary::class.java.classLoader)
            quotesByLOB = parcel.createTypedArrayList(LOBGraphTO.CREATOR)
            quotesByTeamMember = parcel.createTypedArrayList(ReportATMItem.CREATOR)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(officeSummary, flags)
            dest.writeTypedList(quotesByLOB)
            dest.writeTypedList(quotesByTeamMember)
        }

        class QuoteReportOfficeSummary : Parcelable {
            var totalQuotesMTD: Int? = null
            var totalPremiumMTD: Double? = null
            var avgDaysMTD: Double? = null
            var totalQuotesYTD: Int? = null
            var totalPremiumYTD: Double? = null
            var avgDaysYTD: Double? = null

            constructor()

            /**
             * The Int and Double fields alternate, so reading them out of order may not fail
             * loudly: a Double landing where an Int is expected is cast to null by as?, and the
             * value is lost.
             */
            constructor(parcel: Parcel) : this() {
                totalQuotesMTD = parcel.readValue(Int::class.java.classLoader) as? Int
                totalPremiumMTD = parcel.readValue(Double::class.java.classLoader) as? Double
                avgDaysMTD = parcel.readValue(Double::class.java.classLoader) as? Double
                totalQuotesYTD = parcel.readValue(Int::class.java.classLoader) as? Int
                totalPremiumYTD = parcel.readValue(Double::class.java.classLoader) as? Double
                avgDaysYTD = parcel.readValue(Double::class.java.classLoader) as? Double
            }

            /**
             * true selects the MTD total and false the YTD total. With totalQuotesMTD 4 and
             * totalQuotesYTD 50, true gives 4 and false gives 50. This is the opposite sense from
             * getDataBasedOnYTD in OpportunitiesByStageTO, where true means YTD.
             */
            fun getCorrectQuotesBasedOnFilter(filter: Boolean): Int? {
                return if (filter) {
                    this.totalQuotesMTD
                } else {
                    this.totalQuotesYTD
                }
            }

            /**
             * Same convention as getCorrectQuotesBasedOnFilter: true means the MTD field.
             */
            fun getCorrectPremiumBasedOnFilter(filter: Boolean): Double? {
                return if (filter) {
                    this.totalPremiumMTD
                } else {
                    this.totalPremiumYTD
                }
            }

            /**
             * true returns avgDaysMTD and false returns avgDaysYTD, and either may be null.
             */
            fun getCorrectAvgBasedOnFilter(filter: Boolean): Double? {
                return if (filter) {
                    this.avgDaysMTD
                } else {
                    this.avgDaysYTD
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes in the order the Parcel constructor reads. writeValue stores a type tag
             * before each value, so a null is read back as null.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeValue(totalQuotesMTD)
                dest.writeValue(totalPremiumMTD)
                dest.writeValue(avgDaysMTD)
                dest.writeValue(totalQuotesYTD)
                dest.writeValue(totalPremiumYTD)
                dest.writeValue(avgDaysYTD)
            }

            companion object CREATOR : Parcelable.Creator<QuoteReportOfficeSummary> {
                override fun createFromParcel(parcel: Parcel): QuoteReportOfficeSummary {
                    return QuoteReportOfficeSummary(parcel)
                }

                override fun newArray(size: Int): Array<QuoteReportOfficeSummary?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Named CREATOR so that the Parcel framework finds it as a static field when it rebuilds a
         * PayloadTO from its class name.
         */
        companion object CREATOR : Parcelable.Creator<PayloadTO> {
            override fun createFromParcel(parcel: Parcel): PayloadTO {
                return PayloadTO(parcel)
            }

            override fun newArray(size: Int): Array<PayloadTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
