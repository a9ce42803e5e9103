package app.events

import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.utils.officeLocation
import http.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Stores the templates a response carries in the cache, under the current office code. */
class TemplatesResponseListener(private val repository: TemplatesRepository) : IntuneHttpResponseListener() {
    override fun onHttpResponse(response: HttpResponse) {
        val payload = (response.responseBody as? TemplatesTO)?.payload ?: return
        repository.coroutineScope.launch {
            withContext(Dispatchers.IO) {
                repository.database.cacheDao()
                    .updateTemplates(payload, officeLocation(repository.sharedPrefHelper.officeLocation).code)
            }
        }
    }
}
