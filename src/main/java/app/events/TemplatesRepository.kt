package app.events

import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.db.AppDatabase
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.officeLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The office's message templates: requested through [requestFactory] and kept in the cache under the
 * office code, from where [templates] emits them.
 */
class TemplatesRepository(
    val database: AppDatabase,
    val intuneHttpManager: IntuneVolleyHttpManager,
    val requestFactory: ValbeZaRequestFactory,
    val sharedPrefHelper: SharedPrefHelper,
    val coroutineScope: CoroutineScope
) {
    val templates: Flow<TemplatesTO.Payload?> =
        database.cacheDao().getTemplates(officeLocation(sharedPrefHelper.officeLocation).code)
}
