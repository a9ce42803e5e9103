/*
 * Reads the environment list from app config once, while the view model is being built, and
 * publishes it through uiState. Nothing else in the class changes the state afterwards.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.microsoft.intune.mam.policy.appconfig.MAMAppConfig
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/*
 * this class is responsible for getting the list of environments from app config, and updating the uiState with that information on view model creation
 * */
class EnvironmentSelectorViewModel(
    val customerHttpRequestFactory: CustomerHttpRequestFactory?,
    val intuneHttpManager: IntuneVolleyHttpManager?,
    val coroutineScope: CoroutineScope,
) : ViewModel() {

    /**
     * Starts from EnvSelectorUiState defaults; init replaces only envList, so loading, newIndex
     * and selectedEnv keep their defaults.
     */
    val uiState = MutableStateFlow(EnvSelectorUiState())

    /**
     * Gson target for the app config JSON; because the class has a no-arg constructor, JSON
     * without an envList key leaves the initializer's single-entry list in place.
     */
    class EnvListConfig {
        @SerializedName("envList")
        val envList: List<String> = listOf("https://app-env6.test.example/")
    }

    /**
     * copy() passes the same selectedEnv MutableState object to the new state, so a write to
     * selectedEnv is visible through every copy of the state.
     */
    data class EnvSelectorUiState(
        val loading: Boolean = false,
        val envList: List<String> = listOf("https://app-env4.test.example"),
        val newIndex: Boolean = false,
        val selectedEnv: MutableState<String?> = mutableStateOf("https://app-env4.test.example", structuralEqualityPolicy())
    )

    init {
        val envListAppConfigString = SessionManager.appConfig?.getStringForKey("envList", MAMAppConfig.StringQueryType.Any)

        // a missing or malformed app config value falls back to the default environment
        val envList = try {
            // When the config value is null, fromJson returns null, so the .envList access throws
            // and ends in the catch; bad JSON throws from fromJson itself.
            Gson().fromJson(envListAppConfigString, EnvListConfig::class.java).envList
        } catch (e: Exception) {
            listOf("https://app-env4.test.example")
        }

        /**
         * update retries its lambda until the compare-and-set succeeds, so envList is applied to
         * whatever state is current.
         */
        uiState.update {
            it.copy(
                envList = envList
            )
        }
    }
}
