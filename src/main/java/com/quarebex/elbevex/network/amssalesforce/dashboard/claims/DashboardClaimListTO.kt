/*
 * Response model for the claim list. It wraps a payload of raw claim records, and each record can
 * turn itself into a display-ready `DashboardClaimItem`. `createClaimListItem` is the path from
 * raw to display data. Along the way it formats the dates and client name, picks a `ClaimsFilter`
 * from the status text, and fills in defaults for missing fields.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard.claims

import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.utils.NameFormatter
import formatting.DayCountFormatter
import java.util.ArrayList

class DashboardClaimListTO: DaslResponseBody<DashboardClaimListTO.PayloadTO>() {

    class PayloadTO {
        val claims: List<ClaimListTOItems>? = null
    }

    class ClaimListTOItems {
        val claimId: String? = null
        val clientId: String? = null
        val claimDescription: String? = null
        val clientName: String? = null
        val initiationDate: String? = null
        val lossDate: String? = null
        val status: String? = null
        val severity: String? = null
        val lob: String? = null
        val catastrophe: Boolean? = null
        val injury: Boolean? = null
        val fatality: Boolean? = null
        val totalLossIndicator: Boolean? = null
        val highPriority: Boolean? = null

        /**
         * Labels are added in a fixed order: Catastrophe, Injury, Fatality, Uninhabitable, Total
         * Loss. Any non-empty `severity` value adds "Uninhabitable", whatever its text.
         */
        private fun createHighPrioList(): List<String> {
            val arrayList = ArrayList<String>()
            if (catastrophe == true) {
                arrayList.add("Catastrophe")
            }
            if (injury == true) {
                arrayList.add("Injury")
            }
            if (fatality == true) {
                arrayList.add("Fatality")
            }
            if (!severity.isNullOrEmpty()) {
                arrayList.add("Uninhabitable")
            }
            if (totalLossIndicator == true) {
                arrayList.add("Total Loss")
            }
            return arrayList
        }

        /**
         * Compares `status` case-insensitively against each constant with underscores removed, so
         * "reopened" maps to `RE_OPENED` but "Re-opened" does not. A null or unmatched status
         * falls back to `NEW`.
         */
        private val filter: ClaimsFilter
            get() {
                for (claimsFilter in ClaimsFilter.values()) {
                    val report = claimsFilter.name.replace("_", "")
                    if (report.equals(status, ignoreCase = true)) {
                        return claimsFilter
                    }
                }
                return ClaimsFilter.NEW
            }

        /**
         * Missing ids become empty strings and a missing description becomes "Not applicable".
         * Both dates go through `DayCountFormatter` and the client name through `NameFormatter`.
         */
        fun createClaimListItem(): DashboardClaimItem {
            val claimDescription: String = claimDescription ?: "Not applicable"
            val format: String = DayCountFormatter.format(initiationDate)
            val format2: String = DayCountFormatter.format(lossDate)
            val formatName: String = NameFormatter.formatName(clientName)
            // The label list is built only when `highPriority` is true. Otherwise it is null, even
            // if individual flags such as `injury` are set.
            val arrayList: List<String>? = if (highPriority == true) createHighPrioList() else null
            val filter2: ClaimsFilter = filter
            val orEmpty = claimId ?: ""
            val orEmpty2 = clientId ?: ""
            return DashboardClaimItem(
                claimDescription,
                format,
                format2,
                formatName,
                arrayList,
                filter2,
                orEmpty,
                orEmpty2
            )
        }

        /**
         * An exact, case-sensitive match, so "auto" or a null `lob` gives false.
         */
        val isAutoLOB: Boolean
            get() = lob == "Auto"

        val isFireLOB: Boolean
            get() = lob == "Fire"

        /**
         * Display row for one claim. The string defaults apply only when a caller leaves an
         * argument out; `createClaimListItem` always passes every argument.
         */
        data class DashboardClaimItem(
            val title: String = "Not applicable",
            val dateInitiated: String = "Not applicable",
            val dateOfLoss: String = "Not applicable",
            val customerName: String = "Not applicable",
            val listOfHighPrioDescriptions: List<String>? = null,
            val status: ClaimsFilter,
            val id: String,
            val clientId: String
        )
    }

}
