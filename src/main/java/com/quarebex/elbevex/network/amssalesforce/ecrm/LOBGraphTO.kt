/*
 * Parcelable entry pairing a line-of-business label with month-to-date and year-to-date counts.
 * The Parcelable constructor reads fields in the order writeToParcel writes them: lob, mtd, ytd.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.os.Parcel
import android.os.Parcelable

class LOBGraphTO() : Parcelable {
    var lob: String? = null
    var mtd: Int? = null
    var ytd: Int? = null

    constructor(parcel: Parcel) : this() {
        lob = parcel.readString()
        mtd = parcel.readValue(Int::class.java.classLoader) as? Int
        ytd = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Returns the count for the selected filter. For example, with mtd 7 and ytd 52, passing true
     * gives 7 and passing false gives 52. A missing value comes back as null.
     */
    fun getCorrectDataBasedOnFilter(isMonthToDate: Boolean): Int? {
        return if (isMonthToDate) {
            mtd
        } else {
            ytd
        }
    }

    /**
     * This order must match the Parcel constructor, or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lob)
        parcel.writeValue(mtd)
        parcel.writeValue(ytd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LOBGraphTO> {
        override fun createFromParcel(parcel: Parcel): LOBGraphTO {
            return LOBGraphTO(parcel)
        }

        override fun newArray(size: Int): Array<LOBGraphTO?> {
            return arrayOfNulls(size)
        }
    }
}
