/*
 * Holds one hot-prospect record and makes it Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order: id, createdDate, lob, marketingSource. The
 * account field is not part of the parcel, so an instance read back from a Parcel has account
 * null. CREATOR is what ProspectListTO uses to read these records back in a typed list.
 */
package com.quarebex.elbevex.network.amssalesforce.zenvaria

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.amssalesforce.Account

class HotProspect() : Parcelable{

    var id: String? = null
    var createdDate: String? = null
    var account: Account? = null

    var lob: String? = null
    var marketingSource: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        createdDate = parcel.readString()
        lob = parcel.readString()
        marketingSource = parcel.readString()
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor, or
     * every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdDate)
        parcel.writeString(lob)
        parcel.writeString(marketingSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotProspect> {
        override fun createFromParcel(parcel: Parcel): HotProspect {
            return HotProspect(parcel)
        }

        override fun newArray(size: Int): Array<HotProspect?> {
            return arrayOfNulls(size)
        }
    }
}
