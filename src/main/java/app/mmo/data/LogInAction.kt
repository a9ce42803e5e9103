/*
 * Marks the user as logged in by setting LOGGED_IN_KEY to true in the given preferences.
 */
package app.mmo.data

import androidx.datastore.preferences.core.MutablePreferences

class LogInAction {
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[MmoSettingsStore.LOGGED_IN_KEY] = true
    }
}
