/*
 * Runs app-wide setup inside onMAMCreate, the Intune MAM creation hook. After injection, it sends
 * three MAM notification types to one AppNotificationReceiver and adds a LogHandler to the MAM
 * logger. It also hands the enrollment manager to SessionManager with an authentication callback,
 * and registers an analytics receiver for local broadcasts. Each MAM component lookup is
 * null-checked, so a missing component skips its step rather than stopping startup.
 */
package com.quarebex.elbevex

import app.analytics.Adobe4xReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.AuthenticationCallback
import app.bootstrap.AppNotificationReceiver
import app.bootstrap.InjectingApplication
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry
import com.microsoft.intune.mam.log.MAMLogHandlerWrapper
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import com.microsoft.intune.mam.policy.notification.MAMNotificationType
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import com.quarebex.elbevex.utils.LogHandler
import app.mmo.data.MmoSettingsStore
import java.lang.ref.WeakReference
import java.util.logging.Logger

class ElbeVexApplication: InjectingApplication() {

    @JvmField
    val logger: Logger = Logger.getLogger(ElbeVexApplication::class.java.name)

    @JvmField
    var analyticsReceiver: Adobe4xReceiver? = null

    /**
     * Lateinit: reading this, appScope or database before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appScopeHolder: MmoSettingsStore

    lateinit var appScope: CoroutineScope

    lateinit var database: AppDatabase

    override fun onMAMCreate() {
        inject()
        super.onMAMCreate()
        val registry = MAMComponents.get(MAMNotificationReceiverRegistry::class.java)
        val notificationReceiver = AppNotificationReceiver(this)
        // If the registry lookup returned null, no notification receivers are registered.
        registry?.run {
            registerReceiver(notificationReceiver, MAMNotificationType.MAM_ENROLLMENT_RESULT)
            registerReceiver(notificationReceiver, MAMNotificationType.REFRESH_APP_CONFIG)
            registerReceiver(notificationReceiver, MAMNotificationType.WIPE_USER_DATA)
        }

        val logHandler = LogHandler()
        // Any exception while attaching the handler is swallowed so creation still continues.
        try {
            MAMComponents.get(MAMLogHandlerWrapper::class.java)?.addHandler(logHandler, false)
        }
        catch (ex: Exception) {
            // Failure to add the log handler is ignored
        }

        SessionManager.enrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)
        // The callback is registered only when an enrollment manager was found, and it gets the
        // application context.
        SessionManager.enrollmentManager?.registerAuthenticationCallback(AuthenticationCallback(applicationContext))

        // If there is no receiver for Analytics then we want to create one
        if (analyticsReceiver == null) {
            // The weak reference lets the receiver reach the application without holding it
            // strongly.
            val ref = WeakReference(this@ElbeVexApplication)
            analyticsReceiver = Adobe4xReceiver(ref)
            // LocalBroadcastManager delivers only broadcasts sent inside this process with a
            // matching action.
            val lbm = LocalBroadcastManager.getInstance(this)
            val filter = IntentFilter()
            filter.addAction("com.quarebex.android.api.ANALYTIC_EVENT_4X")

            lbm.registerReceiver(analyticsReceiver!!, filter)
        }
        analyticsReceiver as Adobe4xReceiver

        AppLogger.enabled = false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
