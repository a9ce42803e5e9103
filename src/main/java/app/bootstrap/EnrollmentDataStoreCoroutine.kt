/*
 * Suspending block that applies DataStoreEdits with arguments 2 and null to the DataStore obtained
 * from the application's appScopeHolder and its context.
 */
package app.bootstrap

import androidx.datastore.preferences.core.edit
import app.data.DataStoreEdits
import com.quarebex.elbevex.ElbeVexApplication
import kotlinx.coroutines.CoroutineScope

class EnrollmentDataStoreCoroutine(@JvmField val application: ElbeVexApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val t = application.appScopeHolder
        t.dataStore(t.context).edit(DataStoreEdits(2, null))
    }
}
