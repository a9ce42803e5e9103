package app.events

import com.quarebex.elbevex.db.cache.Cache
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
                // The update only changes an existing row, and on a first run the office's row is made
                // after this answer comes (when the office is picked): make it first (an existing one stays).
                val code = officeLocation(repository.sharedPrefHelper.officeLocation).code
                repository.database.cacheDao().insert(Cache(code))
                repository.database.cacheDao().updateTemplates(payload, code)
            }
        }
    }
}
