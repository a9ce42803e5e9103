/*
 * Requests the opportunity picklist for a postal state over HTTP and stores a successful payload
 * in the database cache that picklistFlow observes. updatePicklist hands the request and an
 * anonymous listener to the HTTP manager, so results arrive only through that listener and the
 * cache. Each failure path here (authentication, a missing payload or the manager's error
 * callback) launches a coroutine on coroutineScope that sends an error to DaslErrorViewModel.
 */
package app.events

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OppPicklistRepository(
    private val database: AppDatabase,
    private val httpManager: IntuneVolleyHttpManager,
    private val requestFactory: SalesforceHttpRequestFactory,
    private val sharedPrefHelper: SharedPrefHelper,
    val coroutineScope: CoroutineScope
) {

    // Cached picklist, keyed by the current office location
    val picklistFlow = database.cacheDao().getPicklist(NameFormatter.parseOfficeLocation(sharedPrefHelper.officeLocation).cacheKey)



    fun updatePicklist(postalState: String){
        val request = requestFactory.getPickListUI(
            "opportunity",
            "opportunitymanagement",
            postalState)
        val listener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                coroutineScope.launch {
                    DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpResponse(response: HttpResponse) {
                val body = response.responseBody as? PickListTO
                val payload = body?.payload
                if (payload != null) {
                    coroutineScope.launch {
                        withContext(Dispatchers.IO){
                            // The key is recomputed from the current office location at write
                            // time, while picklistFlow fixed its key at construction, so a later
                            // location change makes this write land under a key that flow does not
                            // read.
                            database.cacheDao().updateOppPicklist(
                                payload
                                ,
                                NameFormatter.parseOfficeLocation(sharedPrefHelper.officeLocation).cacheKey)
                        }
                    }
                } else {
                    // Reached when the body is not a PickListTO or has no payload; the body's
                    // first error is sent if present, else SOMETHING_ERROR.
                    coroutineScope.launch {
                        DaslErrorViewModel.sendError(
                            body?.firstError() ?: DaslResponseBody.SOMETHING_ERROR
                        )
                    }
                }
            }
        }
        // The trailing lambda receives errors from the manager itself; a null message falls back
        // to INTUNE_ERROR's text.
        httpManager.makeRequestWToken(request, listener,"AgencyMobility-amsSalesforce","demo/opportunities/uiPicklist.json") { message: String? ->
            coroutineScope.launch {
                DaslErrorViewModel.sendError(
                    DaslResponseBody.DaslError(9, true, message ?: DaslResponseBody.INTUNE_ERROR.errorMessage)
                )
            }
        }
    }
}
