/*
 * Holds the in-app update state shown to the UI and seeds a Remote Config default before starting
 * a fetch when the view model is created. Only a listener stored in updateListener is unregistered
 * from appUpdateManager when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow

class AppUpdateViewModel(val appUpdateManager: AppUpdateManager) : ViewModel() {

    var updateListener: SearchStateListener? = null
    var pendingDoneCallback: (() -> Unit)? = null
    val uiState = MutableStateFlow(UpdateUiState())
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    var remoteDefaults: HashMap<String, Any> = LinkedHashMap()

    init {
        remoteDefaults = HashMap()
        remoteDefaults["AndroidFlexibleUpdate"] = true
        // The key AndroidFlexibleUpdate defaults to true until fetched values are activated.
        remoteConfig.setDefaultsAsync(remoteDefaults)

        // The interval is in seconds: 20 * 60 = 1200, so a fetch within twenty minutes of the last
        // one can be served from cache; completion goes to ActivateOnSuccessListener with this
        // view model.
        remoteConfig.fetch(20 * 60L)
            .addOnCompleteListener(ActivateOnSuccessListener(this))
    }

    override fun onCleared() {
        super.onCleared()
        updateListener?.let {
            appUpdateManager.unregisterListener(it)
        }
    }

    data class UpdateUiState(
        val currentUpdateStatus: NameFormatter.UpdateStatus = NameFormatter.UpdateStatus.N_A,
        val whenDone: (() -> Unit)? = null,
        val updateCompleted: Boolean = false
    )
}
