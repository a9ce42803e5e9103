/*
 * Defines the JSON shape of the claim progress reply, wrapped by DaslResponseBody with PayloadTO
 * as its payload type. PayloadTO holds one ProgressPayload, which carries a status string plus
 * lists of Step and Event items. ProgressPayload, Step and Event implement Parcelable so they can
 * be passed between Android components. Each writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order.
 */
package com.quarebex.elbevex.network.amsclaims.progress

import android.os.Parcel
import android.os.Parcelable
import com.quarebex.elbevex.network.DaslResponseBody

class ClaimsProgressTO : DaslResponseBody<ClaimsProgressTO.PayloadTO>() {

    class PayloadTO {

        var progressPayload: ProgressPayload? = null

        class ProgressPayload() : Parcelable {
            var currentStatus: String? = null
            var steps: List<Step>? = null
            var events: List<Event>? = null

            /**
             * Reads must mirror writeToParcel exactly: the status string, then the typed Step
             * list, then the typed Event list. Changing the order on only one side would put
             * values into the wrong fields.
             */
            constructor(parcel: Parcel) : this() {
                currentStatus = parcel.readString()
                steps = parcel.createTypedArrayList(Step.CREATOR)
                events = parcel.createTypedArrayList(Event.CREATOR)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(currentStatus)
                // writeTypedList accepts a null list and createTypedArrayList returns null for it,
                // so null steps or events stay null after a round trip.
                parcel.writeTypedList(steps)
                parcel.writeTypedList(events)
            }

            companion object CREATOR : Parcelable.Creator<ProgressPayload> {
                override fun createFromParcel(parcel: Parcel): ProgressPayload = ProgressPayload(parcel)

                override fun newArray(size: Int): Array<ProgressPayload?> = arrayOfNulls(size)
            }
        }

        class Step() : Parcelable {
            var name: String? = null
            var description: String? = null

            constructor(parcel: Parcel) : this() {
                name = parcel.readString()
                description = parcel.readString()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(description)
            }

            companion object CREATOR : Parcelable.Creator<Step> {
                override fun createFromParcel(parcel: Parcel): Step = Step(parcel)

                override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
            }
        }

        class Event() : Parcelable {
            var type: String? = null
            var description: String? = null
            var displayDate: String? = null
            var displayType: String? = null

            constructor(parcel: Parcel) : this() {
                type = parcel.readString()
                description = parcel.readString()
                displayDate = parcel.readString()
                displayType = parcel.readString()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeString(description)
                parcel.writeString(displayDate)
                parcel.writeString(displayType)
            }

            companion object {
                const val INPUT_DATE_FORMAT = "MMMM dd, yyyy"
                const val INPUT_DATE_FORMAT_2 = "MMMM d, yyyy"
                const val DISPLAY_DATE_FORMAT = "MM/dd/yy"

                @JvmField
                var CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
                    override fun createFromParcel(parcel: Parcel): Event = Event(parcel)

                    override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
                }
            }
        }
    }
}
