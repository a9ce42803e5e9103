package app.events

import android.content.Context
import app.analytics.Adobe4xAnalyticEventTO
import app.analytics.AnalyticEventType
import java.lang.ref.WeakReference

/**
 * Builds the event for an action named by its analytics-file ids (screen and action).
 */
object ActionEventFactory {
    @JvmStatic
    fun createActionEvent(screenId: Int, actionId: Int, contextReference: WeakReference<out Context?>): Adobe4xAnalyticEventTO {
        return Adobe4xAnalyticEventTO(AnalyticEventType.ACTION_BY_ID, screenId, actionId)
    }
}
