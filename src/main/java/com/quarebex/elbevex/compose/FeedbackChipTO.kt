/*
 * Holds a chip's label and its selection flag so they can be sent through an Android Parcel: the
 * text is written first, then the flag as one byte, and both are read back in that order.
 */
package com.quarebex.elbevex.compose

import android.os.Parcel
import android.os.Parcelable

data class FeedbackChipTO(
    val chipText: String,
    var selected: Boolean = false,
) : Parcelable {

    /**
     * A null string reads back as an empty label, and any byte other than zero counts as selected.
     */
    constructor(parcel: Parcel) : this(
        chipText = parcel.readString() ?: "",
        selected = parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chipText)
        parcel.writeByte(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackChipTO> {
        override fun createFromParcel(parcel: Parcel): FeedbackChipTO {
            return FeedbackChipTO(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackChipTO?> {
            return arrayOfNulls(size)
        }
    }
}
