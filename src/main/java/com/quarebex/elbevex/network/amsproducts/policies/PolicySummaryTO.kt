/*
 * Models the policy summary reply as a DaslResponseBody whose payload holds a nullable list of
 * summary entries. Entry properties have private setters, so only code inside the entry class can
 * assign them. Entries implement Parcelable so they can be placed in Android bundles and intents.
 */
package com.quarebex.elbevex.network.amsproducts.policies

import android.os.Parcel
import android.os.Parcelable

import com.quarebex.elbevex.network.DaslResponseBody

class PolicySummaryTO : DaslResponseBody<PolicySummaryTO.PayloadTO>() {

    class PayloadTO {
        var policySummaryList: List<PolicySummaryListTO>? = null

        class PolicySummaryListTO : Parcelable {
            var agreementAccessKey: String? = null
                private set
            var agreementDisplayNumber: String? = null
                private set
            var agreementDisplayPartyName: String? = null
                private set
            var agreementStatusText: String? = null
                private set
            var carNumber: List<String>? = null
                private set
            var productDescriptionText: String? = null
                private set
            var productLineCode: String? = null
                private set
            var riskDescriptionText: List<String>? = null
                private set
            var riskStatusText: List<String>? = null
                private set


            constructor()
            constructor(parcel: Parcel): this()

            /**
             * Returns 0 because an entry holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
            }

            /**
             * Android finds the static CREATOR field to rebuild Parcelable objects.
             * createFromParcel delegates to the Parcel constructor, and newArray returns an array
             * of nulls of the requested size.
             */
            companion object CREATOR : Parcelable.Creator<PolicySummaryListTO> {
                override fun createFromParcel(parcel: Parcel): PolicySummaryListTO {
                    return PolicySummaryListTO(parcel)
                }

                override fun newArray(size: Int): Array<PolicySummaryListTO?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
