/*
 * Handles taps on the rental provider's contact rows, chosen by the row's string resource id. Each
 * known row records an analytics action, then dials the number or opens the address; any other id
 * does nothing.
 */
package app.claims.navigation

import android.content.Context
import app.analytics.ScreenViewTracker
import app.rental.ui.RentalProviderUiState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.dialPhoneNumber
import com.quarebex.elbevex.utils.openAddress

class ContactItemClickHandler(
    private val analytics: ScreenViewTracker,
    private val context: Context,
    private val contactInfo: RentalProviderUiState
) : (Int) -> Unit {
    override fun invoke(stringId: Int) {
        when (stringId) {
            R.string.phone_number -> {
                analytics.trackAction(1258, 9001, null)
                // Dialing is skipped for an invalid number, but the action above is still tracked.
                if (contactInfo.isPhoneNumberValid) {
                    context.dialPhoneNumber(contactInfo.pNumber ?: "")
                }
            }

            R.string.address -> {
                analytics.trackAction(1258, 9003, null)
                context.openAddress(contactInfo.address ?: "")
            }
        }
    }
}
