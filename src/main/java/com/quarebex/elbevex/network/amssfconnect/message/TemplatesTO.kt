/*
 * Describes the response of a templates request: the shared response wrapper is typed with a
 * payload holding template types, which can be written to and read from an Android Parcel.
 */
package com.quarebex.elbevex.network.amssfconnect.message

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

class TemplatesTO : DaslResponseBody<TemplatesTO.Payload>() {

    class Payload() : Parcelable {

        var templates: List<ValbeZaInnerClasses.TemplateType>? = null

        constructor(parcel: Parcel) : this() {
            // Must read in the same order writeToParcel writes; the list is the only value, and a
            // null list comes back as null.
            templates = parcel.createTypedArrayList(ValbeZaInnerClasses.TemplateType.CREATOR)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(templates)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
