/*
 * Handles index work on a JobIntentService background thread: callers pass an intent to
 * enqueueWork, and onHandleWork acts only on ACTION_MAKE_INDEX_CALL. A shared ServiceStatusHelper
 * entry keyed by SERVICE_NAME is checked before the call step marks the service running, which
 * stops overlapping runs. Outcomes are reported through a local broadcast.
 */
package com.quarebex.elbevex.network.amscustomer.index

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.quarebex.elbevex.network.helpers.ServiceStatusHelper

import java.util.logging.Logger

class IndexService : JobIntentService() {

    private val logger = Logger.getLogger(IndexService::class.java.name)

    private var canRenewToken: Boolean = true

    /**
     * Only records SERVICE_NAME as running in the shared helper, so later isNotRunning checks skip
     * new work until serviceHasFinished clears the entry.
     */
    private fun makeIndexServiceCall() {
        ServiceStatusHelper.instance.serviceIsRunning(SERVICE_NAME)
    }

    private fun onFinishService() {
        ServiceStatusHelper.instance.serviceHasFinished(SERVICE_NAME)
    }

    /**
     * Broadcasts through LocalBroadcastManager, so only receivers in this process that are
     * registered for TAG_ON_INDEX_COMPLETED get it. TAG_CALL_FAIL is attached only when success is
     * false.
     */
    private fun onIndexCallCompleted(success: Boolean, failStatus: Int) {
        val intent = Intent(TAG_ON_INDEX_COMPLETED)
        intent.putExtra(TAG_CALL_SUCCESSFUL, success)
        if (!success) {
            intent.putExtra(TAG_CALL_FAIL, failStatus)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onHandleWork(intent: Intent) {
        if (intent.action == ACTION_MAKE_INDEX_CALL) {
            if (ServiceStatusHelper.instance.isNotRunning(SERVICE_NAME)) {
                makeIndexServiceCall()
            }
        }
    }

    companion object {
        const val TAG_ON_INDEX_COMPLETED = "OnIndexServiceCallCompleted"
        const val TAG_CALL_SUCCESSFUL = "IndexCallSuccessStatus"
        const val TAG_CALL_FAIL = "IndexCallFailStatus"
        const val TAG_CALL_LOGIN = "IndexCallFailStatus"
        const val ACTION_MAKE_INDEX_CALL = "MakeTheAuthorizedIndexCall"
        const val TIMER_FOR_RE_CALL_INDEX: Long = 300000
        val SERVICE_NAME = "IndexService"

        /**
         * Every intent enqueued here shares job id 1 for this service class.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, IndexService::class.java, 1, intent)
        }
    }
}
