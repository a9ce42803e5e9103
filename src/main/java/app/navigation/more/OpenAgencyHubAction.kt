/*
 * Opens the agency hub URL from the session's index data through NameFormatter.openUrl. When no
 * index is loaded, an empty string is passed instead.
 */
package app.navigation.more

import android.content.Context
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.NameFormatter

class OpenAgencyHubAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val launched = NameFormatter.cache
        val url = SessionManager.mIndexTO?.agencyHubUrl ?: ""
        NameFormatter.openUrl(context, url)
    }
}
