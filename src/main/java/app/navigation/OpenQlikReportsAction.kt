/*
 * Records a tracked action carrying the reports link, then opens that link. The link is
 * SessionManager.mIndexTO's qlikSenseReports, or a fixed fallback when either is null.
 */
package app.navigation

import android.content.Context
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.NameFormatter

class OpenQlikReportsAction(
    private val params: HashMap<String?, Any?>,
    private val analytics: ScreenViewTracker,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Writes into the caller's map itself, so sf.linkurl stays in it after the call.
        params["sf.linkurl"] = SessionManager
            .mIndexTO?.qlikSenseReports
            ?: "https://reports.example/hub"
        analytics.trackAction(
            screenId = 1183,
            actionId = 1283,
            params = params
        )
        NameFormatter.openUrl(
            context = context,
            url = SessionManager.mIndexTO?.qlikSenseReports
                ?: "https://reports.example/hub"
        )
    }

}
