/*
 * Models the payload of a response that breaks opportunity counts down by stage, for one agent and
 * for each team member, and parcels it so it can be passed between Android components. PayloadTO
 * holds the agent's StageReportList and a list of the same type for the team members. Each
 * StageReportList holds a name and its ByStageGraphItem rows. Callers read a row's count through
 * getDataBasedOnYTD, which chooses between two private counters, and the StageReportList companion
 * also provides a fixed list of stage names.
 */
package com.quarebex.elbevex.network.amssalesforce.ecrm


import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

class OpportunitiesByStageTO : DaslResponseBody<OpportunitiesByStageTO.PayloadTO>() {

    class PayloadTO : Parcelable {
        var agent: StageReportList? = null
        var agentTeamMembers: List<StageReportList>? = null

        constructor()

        /**
         * Reads agent first and the team list second, in the order writeToParcel writes them. The
         * agent is rebuilt from its stored class name, while the list items are rebuilt through
         * StageReportList.CREATOR.
         */
        constructor(parcel: Parcel) : this() {
            agent = parcel.readParcelable(StageReportList::class.java.classLoader)
            agentTeamMembers =
                parcel.createTypedArrayList(StageReportList.CREATOR)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(agent, flags)
            dest.writeTypedList(agentTeamMembers)
        }

        class StageReportList : Parcelable {
            var name: String? = null
            var stages: List<ByStageGraphItem>? = null

            constructor()

            constructor(parcel: Parcel) : this() {
                name = parcel.readString()
                stages = parcel.createTypedArrayList(ByStageGraphItem.CREATOR)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeTypedList<ByStageGraphItem>(stages)
            }

            companion object CREATOR : Parcelable.Creator<StageReportList> {
                /**
                 * These three constants are private, so outside code reaches their values only
                 * through sortOrderList; NOT_NOW is public.
                 */
                private const val ASSIGNED = "Assigned"
                private const val QUOTING = "Quoting"
                private const val SUBMITTED = "App Submitted"
                /**
                 * Its text, spacing included, matches the last entry of sortOrderList character
                 * for character.
                 */
                const val NOT_NOW: String = "Not Now -  Follow Up"

                // Stage names in their sort order
                val sortOrderList: List<String> = listOf(
                    ASSIGNED,
                    QUOTING,
                    SUBMITTED,
                    "Not Now -  Follow Up"
                )

                override fun createFromParcel(parcel: Parcel): StageReportList {
                    return StageReportList(parcel)
                }

                override fun newArray(size: Int): Array<StageReportList?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class ByStageGraphItem : Parcelable {
            var stageName: String? = null
            /**
             * These fields are private, so code outside the class can read them only through
             * getDataBasedOnYTD.
             */
            private var mtd: Int? = null
            private var ytd: Int? = null

            constructor()

            /**
             * The backquotes let the Kotlin keyword in serve as the parameter name.
             */
            constructor(`in`: Parcel) : this() {
                stageName = `in`.readString()
                mtd = `in`.readValue(Int::class.java.classLoader) as? Int
                ytd = `in`.readValue(Int::class.java.classLoader) as? Int
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * true returns ytd and false returns mtd. The result is null when the chosen counter
             * was never set, for example when ytd was written to the Parcel as null.
             */
            fun getDataBasedOnYTD(useYTD: Boolean): Int? {
                return if (useYTD) ytd else mtd
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.stageName)
                dest.writeValue(this.mtd)
                dest.writeValue(this.ytd)
            }

            companion object CREATOR : Parcelable.Creator<ByStageGraphItem> {
                override fun createFromParcel(`in`: Parcel): ByStageGraphItem {
                    return ByStageGraphItem(`in`)
                }

                override fun newArray(size: Int): Array<ByStageGraphItem?> {
                    return arrayOfNulls(size)
                }
            }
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
