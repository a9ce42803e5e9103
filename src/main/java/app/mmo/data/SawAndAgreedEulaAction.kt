/*
 * Stores EULA version 1, which turns MmoSettingsStore.eulaVersionFlow from true to false.
 */
package app.mmo.data

import androidx.datastore.preferences.core.MutablePreferences

class SawAndAgreedEulaAction {
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[MmoSettingsStore.EULA_VERSION_KEY] = 1
    }
}
