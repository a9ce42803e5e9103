/*
 * Transfer object for the newILP report, whose payload is a single nullable count. The payload
 * parcels that count as one value that may be null.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

class ILPTO : DaslResponseBody<ILPTO.PayloadTO>() {
    class PayloadTO() : Parcelable {

        var count: Int? = null

        constructor(parcel: Parcel) : this() {
            // readValue returns null when null was written, so a missing count stays null after
            // unparceling.
            count = parcel.readValue(Int::class.java.classLoader) as? Int
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(count)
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
}
