/*
 * Carries the feedback card's state (thumb choices, chip list, submitted flag, cross fade
 * duration, scroll request and free text). The click handlers change its fields in place and then
 * pass the same object to onStateChanged. Because it is Parcelable, the Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.quarebex.elbevex.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * crossFadeDuration starts at 500, the same value ThumbsDownClick restores, and the submit
 * handlers may set it to 0.
 */
data class ShareFeedbackCardUiStateTO(
    var thumbsDownEnabled: Boolean = false,
    var thumbsUpEnabled: Boolean = false,
    var feedbackChipTOs: SnapshotStateList<FeedbackChipTO> = SnapshotStateList(),
    var submitted: Boolean = false,
    var crossFadeDuration: Int = 500,
    var scrollToEnd: Boolean = false,
    var freeFormTextFeedback: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        thumbsDownEnabled = parcel.readByte() != 0.toByte(),
        thumbsUpEnabled = parcel.readByte() != 0.toByte(),
        feedbackChipTOs = parcel.createTypedArrayList(FeedbackChipTO.CREATOR)?.toMutableStateList()
            ?: SnapshotStateList(),
        submitted = parcel.readByte() != 0.toByte(),
        crossFadeDuration = parcel.readInt(),
        scrollToEnd = parcel.readByte() != 0.toByte(),
        freeFormTextFeedback = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (thumbsDownEnabled) 1 else 0)
        parcel.writeByte(if (thumbsUpEnabled) 1 else 0)
        // Written as a typed list so that createTypedArrayList can rebuild it, with each chip's
        // fields in the order set by its own writeToParcel.
        parcel.writeTypedList(feedbackChipTOs)
        parcel.writeByte(if (submitted) 1 else 0)
        parcel.writeInt(crossFadeDuration)
        parcel.writeByte(if (scrollToEnd) 1 else 0)
        // A null free text is written as null and is read back as null by readString.
        parcel.writeString(freeFormTextFeedback)
    }

    companion object CREATOR : Parcelable.Creator<ShareFeedbackCardUiStateTO> {
        override fun createFromParcel(parcel: Parcel): ShareFeedbackCardUiStateTO {
            return ShareFeedbackCardUiStateTO(parcel)
        }

        override fun newArray(size: Int): Array<ShareFeedbackCardUiStateTO?> {
            return arrayOfNulls(size)
        }
    }
}
