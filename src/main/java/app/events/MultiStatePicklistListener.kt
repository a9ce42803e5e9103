package app.events

import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.PicklistType
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each state request has its own instance sharing products and responses, so products collects
 * across responses and the callback receives that same list.
 */
class MultiStatePicklistListener(
    private val products: ArrayList<PicklistType>,
    private val states: List<String>,
    private val callback: (List<PicklistType>) -> Unit,
    private val repository: OppPicklistRepository,
    // Shared by the listeners of all the states, so it counts every state's response.
    private val responses: AtomicInteger
) : IntuneHttpResponseListener(){
    override fun onAuthenticationRequired(response: HttpResponse) {
        repository.coroutineScope.launch {
            DaslErrorViewModel.sendError(DaslResponseBody.AUTH_NEEDED)
        }
    }

    override fun onHttpResponse(response: HttpResponse) {
        val picklistResponse = (response.responseBody as? PickListTO)
        val picklist = picklistResponse?.payload
        if (picklist != null){
            val product = picklist.product
            if (product != null) products.add(product)
            // Report once a response has arrived for every requested state
            if (responses.incrementAndGet() == states.size) callback.invoke(products)

        } else {
            if (responses.incrementAndGet() == states.size) callback.invoke(products)
            // Failed responses add nothing to products and are reported one at a time.
            repository.coroutineScope.launch {
                DaslErrorViewModel.sendError(picklistResponse?.firstError() ?: DaslResponseBody.SOMETHING_ERROR)
            }}}}
