/*
 * Records a tracking action, then passes the context and phone number to NameFormatter.open.
 */
package claims.ui

import android.content.Context
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.utils.NameFormatter

private class TrackAndOpenLambda(
    private val tracker: ScreenViewTracker?,
    private val context: Context?,
    private val phoneNumber: String?
) : Function0<Unit> {
    override fun invoke() {
        // Tracking is skipped when tracker is null, but the open below still runs, with an empty
        // string for a null number.
        tracker?.trackAction(1229, 9085, null)
        NameFormatter.open(
            context,
            phoneNumber ?: ""
        )
    }
}
