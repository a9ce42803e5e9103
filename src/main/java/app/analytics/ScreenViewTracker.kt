/*
 * Reports analytics events through AnalyticEventBundles: every public tracking call first sends a
 * lifecycle collection event and then, when its inputs pass checks, one screen view or action
 * event. Each call wraps the current application in a new WeakReference and passes that same
 * reference to both sends and to ActionEventFactory, so the events do not hold the Application
 * strongly. trackFeedbackChips builds its data and hands it to trackAction, while the other
 * methods each build their own event.
 */
package app.analytics

import android.app.Application
import app.events.ActionEventFactory
import com.quarebex.elbevex.compose.FeedbackChipTO
import java.lang.ref.WeakReference

/**
 * Sends screen view and action analytics events for the application, each one preceded by a
 * lifecycle data collection event.
 */
class ScreenViewTracker(@JvmField var application: Application?) {

    /**
     * The no-argument form leaves application null, so each WeakReference built later holds null
     * and appRef.get() yields null.
     */
    constructor() : this(null)

    /**
     * Sends an ACTION_CUSTOM event carrying the screen name and action when actionName is given,
     * and otherwise a SCREEN_VIEW_CUSTOM event with the name only. No input is rejected here.
     */
    fun trackCustomScreenView(customScreenName: String, actionName: String? = null) {
        val appRef = WeakReference(application)
        val lifecycleEvent = Adobe4xLifecycleEventTO(
            appRef,
            AnalyticEventType.COLLECT_LIFECYCLE_DATA
        )
        AnalyticEventBundles.send(appRef, lifecycleEvent)
        val event = if (actionName != null) {
            val actionEvent = Adobe4xAnalyticEventTO(
                AnalyticEventType.ACTION_CUSTOM,
                customScreenName,
                actionName
            )
            appRef.get()?.applicationContext
            actionEvent
        } else {
            val screenEvent = Adobe4xAnalyticEventTO(
                AnalyticEventType.SCREEN_VIEW_CUSTOM,
                customScreenName
            )
            screenEvent.params = null
            appRef.get()?.applicationContext
            screenEvent
        }
        AnalyticEventBundles.send(appRef, event)
    }

    /**
     * A negative screenId or actionId skips the action event, but the lifecycle event has already
     * gone out. For example, trackAction(-1, 3, null) sends only the lifecycle event.
     */
    fun trackAction(screenId: Int, actionId: Int, params: HashMap<String?, Any?>?) {
        val appRef = WeakReference(application)
        val lifecycleEvent = Adobe4xLifecycleEventTO(
            appRef,
            AnalyticEventType.COLLECT_LIFECYCLE_DATA
        )
        AnalyticEventBundles.send(appRef, lifecycleEvent)
        var event: Adobe4xAnalyticEventTO? = null
        if (screenId > -1 && actionId > -1) {
            if (params == null) {
                event = ActionEventFactory.createActionEvent(screenId, actionId, appRef)
            } else {
                // With a "url" key, only that value is copied to event.url and every other entry
                // is left off the event. A url value that is not a String fails the cast with
                // ClassCastException.
                if (params.containsKey("url")) {
                    event = ActionEventFactory.createActionEvent(screenId, actionId, appRef)
                    event.url = params["url"] as String?
                } else {
                    event = ActionEventFactory.createActionEvent(screenId, actionId, appRef)
                    event.params = params
                    appRef.get()?.applicationContext
                }
            }
        }

        if (event != null) {
            AnalyticEventBundles.send(appRef, event)
        }
    }

    /**
     * Sends a SCREEN_VIEW_BY_ID event for ids of 0 or more, attaching params only when they are
     * given. Both branches build the same event.
     */
    fun trackScreenViewById(screenId: Int, params: Map<String, Any>?) {
        val appRef = WeakReference(application)
        val lifecycleEvent = Adobe4xLifecycleEventTO(
            appRef,
            AnalyticEventType.COLLECT_LIFECYCLE_DATA
        )
        AnalyticEventBundles.send(appRef, lifecycleEvent)
        var event: Adobe4xAnalyticEventTO? = null
        if (screenId > -1) {
            if (params == null) {
                event = Adobe4xAnalyticEventTO(
                    AnalyticEventType.SCREEN_VIEW_BY_ID,
                    screenId
                )
                appRef.get()?.applicationContext
            } else {
                event = Adobe4xAnalyticEventTO(
                    AnalyticEventType.SCREEN_VIEW_BY_ID,
                    screenId
                )
                event.params = params
                appRef.get()?.applicationContext
            }
        }
        if (event != null) {
            AnalyticEventBundles.send(appRef, event)
        }
    }

    /**
     * Sends a by-id screen view whose params hold only the entry "isOffice". For example, isOffice
     * = false gives {isOffice=false}.
     */
    fun trackScreenViewWithOfficeFlag(screenId: Int, isOffice: Boolean) {
        val appRef = WeakReference(application)
        val lifecycleEvent = Adobe4xLifecycleEventTO(
            appRef,
            AnalyticEventType.COLLECT_LIFECYCLE_DATA
        )
        AnalyticEventBundles.send(appRef, lifecycleEvent)
        var event: Adobe4xAnalyticEventTO? = null
        if (screenId > -1) {
            val referrer: MutableMap<String, Any> = HashMap()
            referrer["isOffice"] = isOffice
            event = Adobe4xAnalyticEventTO(
                AnalyticEventType.SCREEN_VIEW_BY_ID,
                screenId
            )
            event.params = referrer
            appRef.get()?.applicationContext
        }

        if (event != null) {
            AnalyticEventBundles.send(appRef, event)
        }
    }

    /**
     * Joins each chip's text with "|" and reports it to trackAction as action 9111 under
     * "sf.multidata". Chips "A" and "B" give "A|B", an empty list gives "", and a null chipText
     * would appear as "null". The map has no "url" key, so it is attached as the event's params.
     */
    fun trackFeedbackChips(screenId: Int, chipList: ArrayList<FeedbackChipTO>) {
        val chipStrings: ArrayList<String?> = arrayListOf()
        for (chip in chipList) {
            chipStrings.add(chip.chipText)
        }

        val multiData = chipStrings.joinToString("|")

        trackAction(
            screenId,
            9111,
            hashMapOf(Pair("sf.multidata", multiData))
        )
    }
}
