/*
 * Describes the response of a client search: the shared response wrapper is typed with a payload
 * that holds the matched clients and can travel through an Android Parcel.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

class SearchClientTO :
    DaslResponseBody<SearchClientTO.PayloadTO>() {

    class PayloadTO() : Parcelable {

        var clients: List<ValbeZaInnerClasses.Client>? = null

        constructor(parcel: Parcel) : this() {
            // Reads back exactly what writeToParcel writes, the one typed list; a null list
            // written out is read back as null.
            clients = parcel.createTypedArrayList(ValbeZaInnerClasses.Client.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(clients)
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
