/*
 * Claim status values, with `getName` turning a constant into a display label by swapping
 * underscores for hyphens and capitalizing the first letter.
 */
package com.quarebex.elbevex.network.amssalesforce.dashboard.claims

import java.util.Locale

enum class ClaimsFilter {
    NEW,
    OPEN,
    CLOSED,
    RE_OPENED;

    fun getName(): String {
        // Tracing `RE_OPENED` through these steps gives "RE-OPENED", then "re-opened", then
        // "Re-opened"; `OPEN` becomes "Open".
        val displayName = name.replace("_", "-")
        return displayName.lowercase().replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.getDefault())
            else char.toString()
        }
    }
}
