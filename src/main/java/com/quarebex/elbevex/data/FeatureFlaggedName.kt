/*
 * Names the features that can be flagged, each with its text form.
 */
package com.quarebex.elbevex.data

enum class FeatureFlaggedName(val type: String) {
    QUOTING("Quoting"),
    EDGE("Edge");

    companion object {
        fun fromString(input: String?): FeatureFlaggedName? {
            // Matching ignores case, so "edge" gives EDGE; null or unknown input gives null.
            return FeatureFlaggedName.entries.firstOrNull { it.type.equals(input, true) }
        }
    }
}
