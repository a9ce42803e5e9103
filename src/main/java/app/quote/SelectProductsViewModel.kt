/*
 * Holds the product-selection screen's state in a MutableStateFlow and fills it from the picklist
 * repository. Construction starts collecting picklistFlow and, unless the stored postal state
 * contains a comma, calls loadMarketingSources. That call sets loading and asks the repository to
 * refresh for the current postal state. Each picklist that carries both product and
 * marketing-source data is turned into a marketing-source list and a map from product label to
 * dependent labels, and loading is cleared.
 */
package app.quote

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.events.OppPicklistRepository
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectProductsViewModel(
    val salesforceRequestFactory: SalesforceHttpRequestFactory,
    val sharedPrefHelper: SharedPrefHelper,
    val intuneHttpManager: IntuneVolleyHttpManager,
    val repository: ScreenViewTracker,
    private val marketingSourceRepository: OppPicklistRepository
) : ViewModel() {
    /**
     * State is replaced through copy on each update, which is shallow, so the MutableState and
     * SnapshotStateList fields are the same objects across copies. neverEqualPolicy makes every
     * write notify observers even when the new value equals the old one.
     */
    data class SelectProductUiState(
        val loading: Boolean = false,
        val loadingCreate: Boolean = false,
        val createFailed: Boolean = false,
        val productMap: Map<String, List<String>>? = null,
        val marketingSources: List<String>? = null,
        val selectedMarketingSource: MutableState<String?> = mutableStateOf(value = null, policy = neverEqualPolicy()),
        val selectedProducts: SnapshotStateList<ProductTO> = SnapshotStateList(),
        val created: Boolean = false,
        val postalState: MutableState<String> = mutableStateOf(value = "", policy = neverEqualPolicy()),
    )

    /**
     * Declared before the init block, so it is initialized first; init then reads its postal state
     * to decide whether to load.
     */
    val uiState = MutableStateFlow(
        SelectProductUiState(postalState =
        mutableStateOf(
            value = NameFormatter.forPostalState(sharedPrefHelper).state,
            policy = neverEqualPolicy()
        )))

    /**
     * While false, the collector keeps every dependent label as given; when true, it drops
     * duplicates and the Auto/Private Passenger and Life/Life Insurance pairs.
     */
    private var filterDependentValues = false
    var pendingPostalCode: String? = null
    var productsLoaded = false
    var marketingLoaded = false

    init {
        // The collector runs for the view model's lifetime, and nothing is collected if
        // picklistFlow is null.
        viewModelScope.launch {
            marketingSourceRepository.picklistFlow?.collect { picklist ->
                if (picklist?.product != null
                    && picklist.marketingSource != null) {
                    // Only picklists with both parts reach this update; any other emission leaves
                    // the state, including loading, unchanged.
                    uiState.update { value ->
                        // Marketing sources come from the "Agent/Team Member" entry, each label once
                        val marketingSources = mutableListOf<String>()
                        // If that entry or its dependent values are missing, the list stays empty
                        // instead of failing.
                        picklist.marketingSource.picklistValues?.find { source ->
                            source.label == "Agent/Team Member"
                        }?.dependentPicklistValues.orEmpty().forEach { source ->
                            val label = source.label
                            // Example: labels [A, A, Facebook, B] give [A, B]. A null label is
                            // stored as "", so a later null never matches it and adds another
                            // empty string.
                            if (!marketingSources.contains(label)
                                && label != "Facebook"
                                && label != "Internet Lead Provider (Live Transfer)"
                                && label != "Pinterest"
                            ) {
                                marketingSources.add(label ?: "")
                            }
                        }
                        val productMap = mutableMapOf<String, List<String>>()
                        // Products with no kept dependents are left out, and a null product label
                        // becomes the key "", so a later one overwrites an earlier one.
                        picklist.product.picklistValues.orEmpty().forEach { agentValue ->
                            val list = mutableListOf<String>()
                            agentValue.dependentPicklistValues?.forEach { value ->
                                if (!filterDependentValues) {
                                    list.add(value.label ?: "")
                                    // return@forEach acts as continue, skipping only the filtered
                                    // branch for this value.
                                    return@forEach
                                }
                                // Example with filtering on: Auto with [Private Passenger,
                                // Motorcycle, Motorcycle] keeps [Motorcycle].
                                if (!list.contains(value.label)
                                    && (agentValue.label != "Auto"
                                            || value.label != "Private Passenger")
                                    &&
                                    (agentValue.label != "Life"
                                            || value.label != "Life Insurance")
                                ) {
                                    list.add(value.label ?: "")
                                }

                            }
                            if (list.isNotEmpty()) {
                                productMap[agentValue.label ?: ""] = list
                            }
                        }
                        // Both lists are replaced wholesale on each emission, while selections and
                        // postal state carry over unchanged.
                        value.copy(
                            loading = false,
                            productMap = productMap,
                            marketingSources = marketingSources,
                        )
                    }
                }
            }
        }
        // A postal state containing a comma skips the first request, so loading stays false until
        // loadMarketingSources is called.
        if (!uiState.value.postalState.value.contains(",")) {
            loadMarketingSources()
        }

    }

    /**
     * Loading is set before the refresh starts, and the collector in init clears it once a
     * complete picklist arrives.
     */
    fun loadMarketingSources() {
        uiState.update { value ->
            value.copy(loading = true)
        }
        viewModelScope.launch {
            // Sends the postal state as it is when the coroutine runs.
            marketingSourceRepository.updatePicklist(postalState = uiState.value.postalState.value)
        }
    }



}
