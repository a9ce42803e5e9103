/*
 * Holds the response to an event-creation request as a Parcelable, so it can be passed between
 * Android components. The payload carries a single optional event id. Each level has its own
 * companion CREATOR, and Android looks that up as the class's static CREATOR field to rebuild
 * instances from a Parcel.
 */
package com.quarebex.elbevex.network.amssalesforce.events

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

class CreateEventTO() : DaslResponseBody<CreateEventTO.PayloadTO>(), Parcelable {

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateEventTO> {
        override fun createFromParcel(parcel: Parcel): CreateEventTO {
            return CreateEventTO(parcel)
        }

        override fun newArray(size: Int): Array<CreateEventTO?> {
            return arrayOfNulls(size)
        }
    }

    class PayloadTO() : Parcelable {
        var eventId: String? = null

        constructor(parcel: Parcel) : this() {
            // This reads the one string that writeToParcel writes. Any field added later must be
            // written and read in the same order in both places.
            eventId = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR is what makes Android find it as PayloadTO's static CREATOR
         * field.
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
