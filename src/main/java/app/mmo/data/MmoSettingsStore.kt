/*
 * Keeps two settings, a logged-in flag and an accepted EULA version, in a preferences DataStore
 * named mmoSettings. Both flows read that store and emit again on each change. The two store
 * methods write to it through LogInAction and SawAndAgreedEulaAction inside DataStore edit
 * transactions.
 */
package app.mmo.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MmoSettingsStore(private val context: Context) {

    companion object {
        val EULA_VERSION_KEY = intPreferencesKey("eulaVersion")
        val LOGGED_IN_KEY = booleanPreferencesKey("loggedIn")
    }

    private val Context.dataStore by preferencesDataStore(name = "mmoSettings")

    // Emits true while no EULA version of at least 1 has been stored.
    val eulaVersionFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[EULA_VERSION_KEY]?.let { it < 1 } ?: true
        }

    /**
     * A missing key reads as false, so an empty store emits false until storeLoginActionFlow has
     * run.
     */
    val loggedInFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[LOGGED_IN_KEY] ?: false
        }

    /** Stores the logged-in flag through LogInAction. */
    suspend fun storeLoginActionFlow() {
        context.dataStore.edit { LogInAction()(it) }
    }

    /** Stores the accepted EULA version through SawAndAgreedEulaAction. */
    suspend fun storeSawAndAgreedEulaAction() {
        context.dataStore.edit { SawAndAgreedEulaAction()(it) }
    }
}
