/*
 * Response for the hot-prospect list. Its payload is a total and a list of HotProspect records,
 * and the payload can be parceled. The outer object's parcel form holds no data: its Parcel
 * constructor and writeToParcel both do nothing. Inside PayloadTO, the total is written first as a
 * nullable value and the list second as a typed list. Each list entry is read back through
 * HotProspect.CREATOR, so entries follow HotProspect's own parcel format.
 */
package com.quarebex.elbevex.network.amssalesforce.zenvaria

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

class ProspectListTO() : DaslResponseBody<ProspectListTO.PayloadTO?>(),
    Parcelable {

    constructor(parcel: Parcel) : this()

    class PayloadTO() : Parcelable {
        var newZenvaRiaTotal: Int? = null
        var newZenvaRia: List<HotProspect>? = null

        constructor(parcel: Parcel) : this() {
            // readValue with the safe cast keeps a null total as null instead of failing.
            newZenvaRiaTotal = parcel.readValue(Int::class.java.classLoader) as? Int
            // A null list written by writeTypedList is read back as null, and an empty list is
            // read back as empty.
            newZenvaRia = parcel.createTypedArrayList(HotProspect.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(newZenvaRiaTotal)
            // Must follow the total, matching the read order in the Parcel constructor.
            parcel.writeTypedList(newZenvaRia)
        }

        override fun describeContents(): Int {
            return 0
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProspectListTO> {
        override fun createFromParcel(parcel: Parcel): ProspectListTO {
            return ProspectListTO(parcel)
        }

        override fun newArray(size: Int): Array<ProspectListTO?> {
            return arrayOfNulls(size)
        }
    }
}
