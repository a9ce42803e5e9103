/*
 * Keeps the cached index payload and the session copy in SessionManager.mIndexTO in step.
 * indexFlow reads the database row stored under the key "Index" and writes every emitted value
 * into the session before passing it on. updatedIndex fetches the index over the network and
 * writes a returned payload into that same row, on scope, and into the session. It reports each
 * failure through DaslErrorViewModel.errorSender and the optional callback.
 */
package app.events

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class IndexRepository(
    private val database: AppDatabase,
    private val httpManager: IntuneVolleyHttpManager,
    private val requestFactory: CustomerHttpRequestFactory,
    private val scope: CoroutineScope
) {
    /**
     * IndexFlow does nothing until collected, and each collect starts a fresh collection of the
     * DAO flow.
     */
    val indexFlow: Flow<IndexResponseTO.PayloadTO?> = IndexFlow(database.cacheDao().getIndex("Index"))

    fun updatedIndex(callback: (() -> Unit)?) {
        val request = requestFactory.getIndexRequest()
        val listener = object : IntuneHttpResponseListener(){
            override fun onHttpResponse(response: HttpResponse) {
                // The safe cast gives null when the body is some other type, which sends control
                // to the error branch below.
                val to = response.responseBody as? IndexResponseTO
                // also returns the payload, so the run branch runs only when the cast or the
                // payload is null.
                to?.payload?.also { payload ->
                    scope.launch {
                        // The session copy is set right away, without waiting for this cache write
                        // to finish. The update changes only an existing row, so the row is made first.
                        database.cacheDao().insert(Cache("Index"))
                        database.cacheDao().updateIndex(payload, "Index")
                    }
                    SessionManager.mIndexTO = payload
                } ?: run {
                    scope.launch {
                        // With no parsed body, to is null and SOMETHING_ERROR is sent; a parsed
                        // body without a payload sends its firstError(), or SOMETHING_ERROR if
                        // that is null.
                        DaslErrorViewModel.errorSender.sendError(to?.firstError() ?: DaslResponseBody.SOMETHING_ERROR)
                    }
                    callback?.invoke()
                }
            }

            override fun onHttpError(response: HttpResponse) {
                super.onHttpError(response)
                scope.launch {
                    DaslErrorViewModel.errorSender.sendError(DaslResponseBody.AUTH_NEEDED)
                }
                callback?.invoke()
            }

            override fun onAuthenticationRequired(response: HttpResponse) {
                scope.launch {
                    DaslErrorViewModel.errorSender.sendError(DaslResponseBody.AUTH_NEEDED)
                }
                callback?.invoke()
            }

        }
        // Calls updatedIndex again with the same callback, so a new request is built and sent.
        val authListener = {
            updatedIndex(callback)
        }
        // The callback runs at once while the error is sent later on scope; a null message takes
        // INTUNE_ERROR's text.
        val errorListener: (String?) -> Unit = { errorMessage: String? ->
            callback?.invoke()
            scope.launch {
                DaslErrorViewModel.errorSender.sendError(DaslResponseBody.DaslError(9, true, errorMessage = errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
            }
        }
        httpManager.makeRequestWToken(request, listener, "AgencyMobility-amsCustomer", "demo/index.json", authListener, errorListener)
    }

    // Stores every cached index in the session before passing it downstream.
    private class IndexFlow(private val upstream: Flow<IndexResponseTO.PayloadTO?>): Flow<IndexResponseTO.PayloadTO?>{
        /**
         * Each collect wraps its own collector, so the session is set once per collector for each
         * value.
         */
        override suspend fun collect(collector: FlowCollector<IndexResponseTO.PayloadTO?>) {
            val downStream = object: FlowCollector<IndexResponseTO.PayloadTO?>{
                override suspend fun emit(value: IndexResponseTO.PayloadTO?) {
                    SessionManager.mIndexTO = value
                    collector.emit(value)
                }
            }
            upstream.collect(downStream)
        }
    }
}
