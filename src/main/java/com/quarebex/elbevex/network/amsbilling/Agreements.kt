/*
 * Models one billing agreement as read-only nullable strings plus a list of risks, and declares it
 * Parcelable. Both the parcel constructor and writeToParcel are empty, so an instance rebuilt from
 * a parcel has every field null.
 */
package com.quarebex.elbevex.network.amsbilling

import android.os.Parcel
import android.os.Parcelable

class Agreements() : Parcelable {
    val agreementIndexId: String? = null
    val agreementStatus: String? = null
    val agreementDisplayNumber: String? = null
    val termEndDate: String? = null
    val termStartDate: String? = null
    val productDescription: String? = null
    val lineOfBusiness: String? = null
    val currentBilledAmount: String? = null
    val policyFrequency: String? = null
    val risks: List<Risks>? = null

    // Nothing is read back from the parcel; fields stay unset
    constructor(parcel: Parcel) : this() {
    }

    // Nothing is written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }


    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when rebuilding instances. createFromParcel
     * calls the empty parcel constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<Agreements> {
        override fun createFromParcel(parcel: Parcel): Agreements {
            return Agreements(parcel)
        }

        override fun newArray(size: Int): Array<Agreements?> {
            return arrayOfNulls(size)
        }
    }
}
