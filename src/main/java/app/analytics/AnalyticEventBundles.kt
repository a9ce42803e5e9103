package app.analytics

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.lang.ref.WeakReference

/**
 * Carries analytics events to Adobe4xReceiver: an in-process broadcast with the action it
 * listens to and the event under "Adobe4xEvent".
 */
object AnalyticEventBundles {
    const val ACTION = "com.quarebex.android.api.ANALYTIC_EVENT_4X"
    const val EXTRA = "Adobe4xEvent"

    /**
     * Nothing is sent once the context is gone.
     */
    @JvmStatic
    fun send(contextReference: WeakReference<out Context?>, event: Adobe4xAnalyticEventTO) {
        val context = contextReference.get() ?: return
        val intent = Intent(ACTION).putExtra(EXTRA, event)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    inline fun <reified T : Adobe4xAnalyticEventTO> unbundle(bundle: Bundle): T? {
        return if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(EXTRA, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(EXTRA) as? T
        }
    }
}
