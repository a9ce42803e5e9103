/*
 * Carries one household member's client id, name, relationship type and protected-person flag
 * between Android components as a Parcelable. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them: three strings, then the flag as a generic value.
 */
package com.quarebex.elbevex.network.amscustomer.account

import android.os.Parcel
import android.os.Parcelable

class HouseholdTO() : Parcelable {
    var clientId: String? = null
    var name: String? = null
    var relationshipType: String? = null
    var protectedPerson: Boolean? = null

    constructor(parcel: Parcel) : this() {
        clientId = parcel.readString()
        name = parcel.readString()
        relationshipType = parcel.readString()
        // readValue returns null when null was written, and the safe cast also yields null for any
        // non-Boolean value rather than throwing.
        protectedPerson = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(name)
        parcel.writeString(relationshipType)
        // writeValue is used because writeString cannot hold a nullable Boolean.
        parcel.writeValue(protectedPerson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HouseholdTO> {
        override fun createFromParcel(parcel: Parcel): HouseholdTO {
            return HouseholdTO(parcel)
        }

        override fun newArray(size: Int): Array<HouseholdTO?> {
            return arrayOfNulls(size)
        }
    }
}
