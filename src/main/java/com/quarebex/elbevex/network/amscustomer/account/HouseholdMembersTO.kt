/*
 * Models the household-members reply. The payload parcels its list of members, but the outer
 * response object parcels nothing at all.
 */
package com.quarebex.elbevex.network.amscustomer.account

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

class HouseholdMembersTO() : DaslResponseBody<HouseholdMembersTO.PayloadTO>(), Parcelable {

    /**
     * Writes nothing, and the parcel constructor reads nothing. A parceled HouseholdMembersTO
     * therefore comes back as a new empty instance without its payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    class PayloadTO() : Parcelable {
        var householdMembers: List<HouseholdTO>? = null

        constructor(parcel: Parcel) : this() {
            // Rebuilds the list with the HouseholdTO creator, mirroring writeTypedList below; a
            // null list that was written is read back as null.
            householdMembers = parcel.createTypedArrayList(HouseholdTO.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(householdMembers)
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

    constructor(parcel: Parcel) : this() {}

    companion object CREATOR : Parcelable.Creator<HouseholdMembersTO> {
        override fun createFromParcel(parcel: Parcel): HouseholdMembersTO {
            return HouseholdMembersTO(parcel)
        }

        override fun newArray(size: Int): Array<HouseholdMembersTO?> {
            return arrayOfNulls(size)
        }
    }
}
