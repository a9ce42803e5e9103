/*
 * Response for the hot-prospect count, parceled so it can be passed between Android components.
 * The outer object's parcel form holds nothing: its Parcel constructor reads no data and its
 * writeToParcel writes none. PayloadTO parcels its three fields in a fixed order: associate id,
 * count, created date. Its read and write sides must keep that order in step.
 */
package com.quarebex.elbevex.network.amssalesforce.zenvaria

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

class ProspectDashboardTO() : DaslResponseBody<ProspectDashboardTO.PayloadTO?>(),
    Parcelable {

    constructor(parcel: Parcel) : this()

    class PayloadTO() : Parcelable {
        var servicingAgentAssociateId: String? = null
        var hotProspectCount: Int? = null
        var createdDate: String? = null

        constructor(parcel: Parcel) : this() {
            servicingAgentAssociateId = parcel.readString()
            // Paired with writeValue so a null count survives the round trip; the safe cast turns
            // any non-Int value into null instead of throwing.
            hotProspectCount = parcel.readValue(Int::class.java.classLoader) as? Int
            createdDate = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(servicingAgentAssociateId)
            // Keep the same order as the Parcel constructor: id string, count value, date string.
            parcel.writeValue(hotProspectCount)
            parcel.writeString(createdDate)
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

    companion object CREATOR : Parcelable.Creator<ProspectDashboardTO> {
        override fun createFromParcel(parcel: Parcel): ProspectDashboardTO {
            return ProspectDashboardTO(parcel)
        }

        override fun newArray(size: Int): Array<ProspectDashboardTO?> {
            return arrayOfNulls(size)
        }
    }
}
