/*
 * Starts loading the hot prospect list as soon as the view model is constructed. The init block
 * records a screen view and sets the progress event to true. It then sends the request through the
 * Intune HTTP manager, passing this instance to both the response listener and the token renewal
 * error handler.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.base.SingleLiveEvent
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.zenvaria.ProspectListTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope

class ZenvaRiaViewModel(
    customerRequestFactory: SalesforceHttpRequestFactory,
    intuneVolleyHttpManager: IntuneVolleyHttpManager,
    screenViewTracker: ScreenViewTracker,
    internal val scope: CoroutineScope
) : ViewModel() {

    val angularZenvaRiaProgress = SingleLiveEvent<Boolean>()
    /**
     * Has no value until one is set, so observers receive nothing before the first result.
     */
    val zenvaRia: MutableLiveData<ProspectListTO.PayloadTO> = MutableLiveData<ProspectListTO.PayloadTO>()

    init {
        screenViewTracker.trackScreenViewById(1284, null)
        angularZenvaRiaProgress.value = true

        intuneVolleyHttpManager.makeRequestWToken(
            customerRequestFactory.getHotProspectList(),
            ZenvaRiaResponseListener(this),
            "AgencyMobility-amsSalesforce",
            "demo/dashboard/hotProspectList.json",
            onTokenRenewalError = ZenvaRiaSearchLambda(this))
    }
}
