/*
 * Serializable opportunity record whose compareTo drives how sorted lists order entries.
 */
package com.quarebex.elbevex.network.amssalesforce

import java.io.Serializable

class Opportunities : Serializable, Comparable<Opportunities> {
    var account : Who? = null
    var createdDate : String? = null
    var id : String? = null
    var lob : String? = null
    var marketingSource : String? = null
    var stage : String? = null

    // Orders by line of business, then by stage, higher rank first.
    override fun compareTo(other: Opportunities): Int {
        val lob = mapOf(
            Pair("Auto", 6),
            Pair("Fire", 5),
            Pair("Life", 4),
            Pair("Health", 3),
            Pair("Investments", 2),
            Pair("Bank", 1),
        )
        val records = mapOf(
                Pair("New", 6),
                Pair("Assigned", 5),
                Pair("Quoting", 4),
                Pair("Not Now - Follow Up", 3),
                Pair("App Submitted", 2),
                Pair("Closed", 1),
                Pair("Closed Won", 0)
        )
        // A missing or unlisted lob ranks 0, below Bank, so it sorts last.
        val thisLobRank = lob[this.lob ?: ""] ?: 0
        val lobDifference = (lob[other.lob ?: ""] ?: 0) - thisLobRank

        // Ranks span 0 to 6, so this holds whenever other ranks higher; e.g. this Bank (1), other
        // Auto (6) gives 5 and returns 1, placing this after other.
        return if (1 <= lobDifference && lobDifference < 8) {
            1
        } else if (lobDifference == 0) {
            // Unknown or null stages rank 0, tying with Closed Won.
            val thisStageRank = records[this.stage ?: ""] ?: 0
            val otherStageRank = records[other.stage ?: ""] ?: 0
            otherStageRank - thisStageRank
        } else {
            -1
        }
    }
}
