/*
 * Handles a tap on a contact row by copying a phone number or an address and logging the matching
 * action; entries whose text is "N/A" are skipped.
 */
package app.claims.navigation

import android.content.Context
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.copyAddress
import com.quarebex.elbevex.utils.copyPhoneNumber

class ClaimContactCopyLambda(
    private val context: Context,
    private val eventLogger: ScreenViewTracker,
    private val claimType: String
) : (String, String) -> Unit {

    override fun invoke(key: String, description: String) {
        // The match is exact and case-sensitive: "AUTO" gives 1240, and any other value, such as
        // "auto", gives 1241.
        val screenId = if (claimType == "AUTO") 1240 else 1241
        when {
            // Keys are compared with localized resource strings, so a key that matches neither
            // label does nothing.
            key == context.getString(R.string.phone) -> {
                if (description != "N/A") {
                    copyPhoneNumber(context, description)
                    eventLogger.trackAction(screenId, 9001, null)
                }
            }

            key == context.getString(R.string.address) && description != "N/A" -> {
                copyAddress(context, description)
                eventLogger.trackAction(screenId, 9003, null)
            }
        }
    }
}
