/*
 * Downloads the task picklist and keeps it in the local cache under the current office's code.
 * updateTaskPicklist sends a token-authenticated request through the Intune manager. On a usable
 * answer, the payload is written on the IO dispatcher inside coroutineScope. Every failure path
 * instead reports an error through ErrorSender. taskPicklist is the cache read side, so callers
 * observe stored data rather than the network answer, and the office code comes from
 * sharedPrefHelper both when the repository is built and when each write happens.
 */
package app.events

import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.db.cache.Cache
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.officeLocation
import app.viewmodel.ErrorSender
import http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskPicklistRepository(
    private val database: AppDatabase,
    private val intuneManager: IntuneVolleyHttpManager,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val sharedPrefHelper: SharedPrefHelper,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Built once, with the office code current at construction, so a later office change does not
     * retarget this read, while each write uses the code of its own moment.
     */
    val taskPicklist = database.cacheDao().run {
        getTaskPicklist(officeLocation(sharedPrefHelper.officeLocation).code)
    }

    fun updateTaskPicklist() {
        intuneManager.makeRequestWToken(
            request = salesforceRequestFactory.getPickListUI("task", "task"),
            listener = object : IntuneHttpResponseListener() {
                override fun onHttpResponse(response: HttpResponse) {
                    // Any other body type yields null here and so takes the error branch with the
                    // generic error.
                    val pickList = response.responseBody as? PickListTO
                    // apply returns the payload itself, so the elvis branch runs only when the
                    // payload is null, never because of the launched write.
                    pickList?.payload?.apply {
                        coroutineScope.launch {
                            withContext(Dispatchers.IO) {
                                // The office code is read again at write time, so it can differ
                                // from the one taskPicklist was built with. The update changes only
                                // an existing row, and on a first run the office's row is made after
                                // this answer comes (when the office is picked): make it first.
                                database.cacheDao()
                                    .insert(Cache(officeLocation(sharedPrefHelper.officeLocation).code))
                                database.cacheDao()
                                    .updateTaskPicklist(
                                        this@apply,
                                        officeLocation(sharedPrefHelper.officeLocation).code
                                    )
                            }
                        }

                    } ?: coroutineScope.launch {
                        // A PickListTO without payload reports its own first error, while a
                        // missing or foreign body falls back to SOMETHING_ERROR.
                        ErrorSender.sendError(
                            pickList?.firstError() ?: DaslResponseBody.SOMETHING_ERROR
                        )
                    }
                }

                override fun onAuthenticationRequired(response: HttpResponse) {
                    coroutineScope.launch {
                        ErrorSender.sendError(DaslResponseBody.AUTH_NEEDED)
                    }
                }
            },
            scopeKey = "AgencyMobility-amsSalesforce",
            stubDataLocation = "demo/task/createPicklist.json",
            onTokenRenewalError = {
                coroutineScope.launch {
                    // The token renewal failure is forwarded unchanged.
                    ErrorSender.sendError(it)
                }
            })
    }
}
