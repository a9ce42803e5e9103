/*
 * Models the payload of a response that groups opportunity counts by who they are assigned to, and
 * lets that payload travel between Android components inside a Parcel. OpportunitiesByAssignedTO
 * only binds PayloadTO as the body type of DaslResponseBody. The payload holds one office summary
 * and two lists, and each nested item type writes its own fields in a fixed order and reads them
 * back through a constructor that takes a Parcel. A Parcel carries values in sequence without
 * field names, so every read sequence must mirror the matching write sequence field for field.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * The type argument is nullable, so a response body may carry no payload at all.
 */
class OpportunitiesByAssignedTO : DaslResponseBody<OpportunitiesByAssignedTO.PayloadTO?>() {

    /**
     * Every field starts null and stays null unless something assigns it, such as the Parcel
     * constructor below.
     */
    class PayloadTO : Parcelable {
        var officeSummary: ByAssignedGraphItem? = null
        var closedWonByLOB: List<ByAssignedGraphItem>? = null
        var closedWonByATM: List<ReportATMItem>? = null

        constructor()

        /**
         * Reads in the order writeToParcel writes: the summary, then the list by LOB, then the
         * list by ATM. A null list written by writeTypedList comes back as null, and an empty list
         * comes back as an empty list.
         */
        constructor(parcel: Parcel) : this() {
            this.officeSummary =
                parcel.readParcelable<ByAssignedGraphItem?>(ByAssignedGraphItem::class.java.getClassLoader())
            this.closedWonByLOB = parcel.createTypedArrayList(ByAssignedGraphItem.CREATOR)
            this.closedWonByATM = parcel.createTypedArrayList(ReportATMItem.CREATOR)
        }

        /**
         * writeParcelable stores the class name ahead of the fields, while writeTypedList stores
         * only a count and the items, which is why the reader has to pass a CREATOR for each list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(this.officeSummary, flags)
            dest.writeTypedList(this.closedWonByLOB)
            dest.writeTypedList(this.closedWonByATM)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each value goes through writeValue, which tags it with its type, so a null counter
         * survives the round trip as null rather than as zero.
         */
        class ByAssignedATMItem : Parcelable {
            var name: String? = null
            var mtd: Int? = null
            var pymtd: Int? = null
            var ytd: Int? = null
            var pytd: Int? = null
            var momPercentage: Double? = null
            var yoyPercentage: Double? = null

            constructor()

            /**
             * The safe cast as? turns a null into null, and it also turns a value of an unexpected
             * type into null instead of throwing.
             */
            constructor(parcel: Parcel) : this() {
                this.name = parcel.readString()
                this.mtd = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.pymtd = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.ytd = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.pytd = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.momPercentage = parcel.readValue(Int::class.java.getClassLoader()) as? Double
                this.yoyPercentage = parcel.readValue(Int::class.java.getClassLoader()) as? Double
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.name)
                dest.writeValue(this.mtd)
                dest.writeValue(this.pymtd)
                dest.writeValue(this.ytd)
                dest.writeValue(this.pytd)
                dest.writeValue(this.momPercentage)
                dest.writeValue(this.yoyPercentage)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ByAssignedATMItem> {
                override fun createFromParcel(parcel: Parcel): ByAssignedATMItem {
                    return ByAssignedATMItem(parcel)
                }

                /**
                 * Returns size empty slots for the Parcel framework to fill; for size 3 the result
                 * is [null, null, null].
                 */
                override fun newArray(size: Int): Array<ByAssignedATMItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Graph row keyed by lob, with created and won counts each stored in a YTD and an MTD
         * field.
         */
        class ByAssignedGraphItem : Parcelable {
            var lob: String? = null
            var createdYTD: Int? = null
            var wonYTD: Int? = null
            var createdMTD: Int? = null
            var wonMTD: Int? = null

            constructor()

            /**
             * All four counters are Int, so swapping two writes without swapping the matching
             * reads would silently exchange those counts.
             */
            constructor(parcel: Parcel) : this() {
                this.lob = parcel.readString()
                this.createdYTD = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.wonYTD = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.createdMTD = parcel.readValue(Int::class.java.getClassLoader()) as? Int
                this.wonMTD = parcel.readValue(Int::class.java.getClassLoader()) as? Int
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.lob)
                dest.writeValue(this.createdYTD)
                dest.writeValue(this.wonYTD)
                dest.writeValue(this.createdMTD)
                dest.writeValue(this.wonMTD)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion object CREATOR exposes it as the static CREATOR field that
             * Parcelable needs; PayloadTO passes it to createTypedArrayList.
             */
            companion object CREATOR : Parcelable.Creator<ByAssignedGraphItem> {
                override fun createFromParcel(parcel: Parcel): ByAssignedGraphItem {
                    return ByAssignedGraphItem(parcel)
                }

                override fun newArray(size: Int): Array<ByAssignedGraphItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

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
