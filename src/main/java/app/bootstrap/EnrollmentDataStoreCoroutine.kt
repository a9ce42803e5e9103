package app.bootstrap

import androidx.datastore.preferences.core.edit
import app.data.DataStoreEdits
import com.quarebex.elbevex.ElbeVexApplication
import fk.f0_2

/**
 * Writes DataStoreEdits(2, null) to the application's data store and suspends until the edit
 * finishes; the scope argument is not used.
 */
class EnrollmentDataStoreCoroutine(@JvmField val application: ElbeVexApplication) : suspend (f0_2) -> Unit {
    override suspend fun invoke(scope: f0_2) {
        val t = application.dataStore
        t.dataStore(t.context).edit(DataStoreEdits(2, null))
    }
}
