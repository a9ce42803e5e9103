/*
 * Holds one named report row of mtd, pymtd, ytd and pytd counts plus momPercentage and
 * yoyPercentage, and lets it travel between Android components as a Parcelable. The two filter
 * getters pick either the mtd pair or the ytd pair from the monthToDate flag. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.os.Parcel
import android.os.Parcelable

class ReportATMItem() : Parcelable {

    var name: String? = null
    var mtd: Int? = null
    var pymtd: Int? = null
    var ytd: Int? = null
    var pytd: Int? = null
    var momPercentage: Double? = null
    var yoyPercentage: Double? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every later value into the wrong field. The as? casts turn a stored null into
     * null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        mtd = parcel.readValue(Int::class.java.classLoader) as? Int
        pymtd = parcel.readValue(Int::class.java.classLoader) as? Int
        ytd = parcel.readValue(Int::class.java.classLoader) as? Int
        pytd = parcel.readValue(Int::class.java.classLoader) as? Int
        momPercentage = parcel.readValue(Int::class.java.classLoader) as? Double
        yoyPercentage = parcel.readValue(Int::class.java.classLoader) as? Double
    }

    /**
     * Returns mtd when monthToDate is true and ytd otherwise, null if that field is unset; pymtd
     * and pytd are never consulted here.
     */
    fun getCorrectDataBasedOnFilter(monthToDate: Boolean): Int? {
        var result: Int? = null

        if (monthToDate) {
            result = mtd
        } else {
            result = ytd
        }
        return result
    }

    /**
     * Percentage counterpart of getCorrectDataBasedOnFilter: momPercentage for true, yoyPercentage
     * for false, null if unset.
     */
    fun getCorrectPercentBasedOnFilter(monthToDate: Boolean): Double? {
        var result: Double? = null

        if (monthToDate) {
            result = momPercentage
        } else {
            result = yoyPercentage
        }
        return result
    }

    /**
     * writeValue records a null marker for unset fields, so the constructor's readValue gives back
     * null instead of zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeValue(mtd)
        parcel.writeValue(pymtd)
        parcel.writeValue(ytd)
        parcel.writeValue(pytd)
        parcel.writeValue(momPercentage)
        parcel.writeValue(yoyPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it and rebuild items through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ReportATMItem> {
        override fun createFromParcel(parcel: Parcel): ReportATMItem {
            return ReportATMItem(parcel)
        }

        override fun newArray(size: Int): Array<ReportATMItem?> {
            return arrayOfNulls(size)
        }
    }

}
