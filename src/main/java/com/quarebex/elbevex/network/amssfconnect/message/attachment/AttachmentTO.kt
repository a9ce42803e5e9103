/*
 * Holds one message attachment's fields as nullable properties and makes it Parcelable so it can
 * be passed inside a Parcel. writeToParcel writes the eight values in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so a field added to
 * one side must go at the same position in the other.
 */
package com.quarebex.elbevex.network.amssfconnect.message.attachment

import android.os.Parcel
import android.os.Parcelable

class AttachmentTO : Parcelable {

    var interactionId: String? = null
    var messageId: String? = null
    var url: String? = null
    var key: String? = null
    var index: Int? = null
    var nameOfSender: String? = null
    var isMarkedSPI: Boolean? = null
    var dateCreated: String? = null

    constructor(parcel: Parcel) {
        interactionId = parcel.readString()
        messageId = parcel.readString()
        url = parcel.readString()
        key = parcel.readString()
        // A null index was written as 0, so it comes back as 0, not null.
        index = parcel.readInt()
        nameOfSender = parcel.readString()
        // writeValue and readValue keep a null marker, unlike writeInt and readInt, so a null
        // isMarkedSPI survives the round trip.
        isMarkedSPI = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        dateCreated = parcel.readString()
    }

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interactionId)
        parcel.writeString(messageId)
        parcel.writeString(url)
        parcel.writeString(key)
        parcel.writeInt(index ?: 0)
        // Same order as the Parcel constructor reads the values back
        parcel.writeString(nameOfSender)
        parcel.writeValue(isMarkedSPI)
        parcel.writeString(dateCreated)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentTO> {
        override fun createFromParcel(parcel: Parcel): AttachmentTO {
            return AttachmentTO(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentTO?> {
            return arrayOfNulls(size)
        }
    }
}
