/*
 * Holds the state that IndexResponseListener writes: it sets loading to false, fires refreshEvent
 * after storing an index payload, and launches its error sends on coroutineScope.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.base.SingleLiveEvent
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.CoroutineScope

class MoreActivityViewModel(
    val requestFactory: CustomerHttpRequestFactory?,
    val httpManager: IntuneVolleyHttpManager?,
    val coroutineScope: CoroutineScope,
) : ViewModel() {
    val loading = MutableLiveData<Boolean>(false)
    val refreshEvent = SingleLiveEvent<Void>()
}
