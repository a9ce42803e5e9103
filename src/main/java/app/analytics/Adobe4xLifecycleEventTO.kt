package app.analytics

import android.content.Context
import java.lang.ref.WeakReference

/**
 * A lifecycle event; it keeps a weak reference to the context it was sent from (not carried
 * when the event is serialized).
 */
class Adobe4xLifecycleEventTO(
    contextReference: WeakReference<out Context?>,
    eventType: AnalyticEventType,
) : Adobe4xAnalyticEventTO(eventType) {
    @Transient
    @JvmField
    val contextReference: WeakReference<out Context?> = contextReference
}
