/*
 * Backs the create-prospect screen. At construction it requests opportunity picklists for each of
 * the agent's postal states and merges their labels into an ordered map of dependent values for
 * the screen. createProspect builds a lead from the customer info, the event found by the saved id
 * and the chosen products, then sends it. Success, failure, HTTP errors and authentication needs
 * are mapped onto the single UiState flow, and errors are reported through DaslErrorViewModel.
 */
package app.events2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import app.events.EventListContainer
import app.events.MultiStatePicklistListener
import app.events.OppPicklistRepository
import app.events.OppPostalStateLambda
import http.HttpResponse
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.PicklistType
import com.quarebex.elbevex.network.amssalesforce.ProductTO
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.leads.CreateLeadBody
import com.quarebex.elbevex.network.amssalesforce.leads.CreateLeadTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

@HiltViewModel
class CreateProspectViewModel @Inject constructor(
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    private val sharedPrefHelper: SharedPrefHelper,
    private val intuneHttpManager: IntuneVolleyHttpManager,
    private val analytics: ScreenViewTracker,
    picklistRepository: OppPicklistRepository,
    private val agentEventsRepository: EventListContainer,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the navigation argument is absent, so the
     * ViewModel cannot be built without an event id.
     */
    private val agentEventId: String = checkNotNull(savedStateHandle["agentEventItem"])
    private val productLines = arrayListOf("Auto", "Fire", "Life", "Health", "Investments", "Bank")

    val customerInfo = ComposeCustomerInfo(true, false, true, true)

    val productListState = mutableStateListOf<ProductTO>()
    /**
     * The screen reads this flow, and every change is a copy update, so concurrent callbacks each
     * alter only their own fields.
     */
    val uiState_ = MutableStateFlow(UiState())

    data class UiState(
        val loading: Boolean = false,
        val creating: Boolean = false,
        val showDLScreen: Boolean = false,
        val showRetryDialog: Boolean = false,
        val success: Boolean = false,
    ) {
        // The printed name is CreateProspectUiState, not the class name.
        override fun toString(): String {
            return "CreateProspectUiState(loading=$loading, creating=$creating, showDLScreen=$showDLScreen, showRetryDialog=$showRetryDialog, success=$success)"
        }

    }

    init {
        // Requests the opportunity picklists once for every state in the postal list
        val postalList = NameFormatter.getAgentInfo(sharedPrefHelper).postalList
        val onPicklists: (List<PicklistType>) -> Unit = ::createProductList
        val picklists = ArrayList<PicklistType>()
        val responses = AtomicInteger()
        // The postal list is expected as names joined by a comma and a space, and each piece
        // becomes one request.
        val states = postalList.split(", ")
        for (state in states) {
            val pickListUI = salesforceRequestFactory.getPickListUI(
                "opportunity",
                "opportunitymanagement",
                state
            )
            // Every listener gets the same picklists list and the same response counter, so
            // results from all states' requests are gathered in one place.
            val listener = MultiStatePicklistListener(picklists, states, onPicklists, picklistRepository, responses)
            val onError = OppPostalStateLambda(picklistRepository)
            intuneHttpManager.makeRequestWToken(
                pickListUI,
                listener,
                "AgencyMobility-amsSalesforce",
                "demo/opportunities/uiPicklist.json"
            ) { onError(it) }
        }
    }

    // Screen state, so the product list shows once the picklists arrive.
    var dependentPicklists by mutableStateOf<TreeMap<String, List<String>>?>(null)

    /**
     * Flattens each picklist value into its dependent labels, keyed by the value's label, then
     * publishes the map in product-line order.
     */
    private fun createProductList(picklists: List<PicklistType>) {
        val dependentValues = LinkedHashMap<String, List<String>>()
        for (type in picklists) {
            for (value in type.picklistValues ?: emptyList()) {
                val labels = ArrayList<String>()
                if (value.dependentPicklistValues != null) {
                    for (dependent in value.dependentPicklistValues) {
                        labels.add(dependent.label ?: "")
                    }
                }
                // The rest of a picklist is skipped after a value without dependent values
                if (labels.isEmpty()) break
                // A label seen in an earlier picklist is merged instead of overwritten. For
                // example, existing ["A","B"] and new ["B","C"] become ["B","C","A"]. A null label
                // becomes the key "".
                dependentValues.compute(value.label ?: "", DependentValueMerger(labels))
            }
        }
        uiState_.update { it.copy(loading = false) }
        // Keys are ordered like the product lines
        dependentPicklists = TreeMap<String, List<String>>(compareBy<String> { productLines.indexOf(it) }.thenBy { it }).apply {
            putAll(dependentValues)
        }
    }

    fun showRetryDialog() {
        // This clears the flag, so it hides the retry dialog.
        uiState_.update { it.copy(showRetryDialog = false) }
    }

    fun dismissDlScreen() {
        uiState_.update { it.copy(showDLScreen = false) }
    }

    fun createProspect() {
        analytics.trackAction(1294, 9133, null)
        // creating stays true until one of the response or error paths below resets it.
        uiState_.update { it.copy(creating = true) }
        val createLead = CreateLeadBody
            .Builder()
            .setUpLeadInfo(customerInfo)
            .setUpEvent(agentEventsRepository.events?.find { it.id == agentEventId })
            .setUpProductList(productListState.toList())
            .associateId(NameFormatter.getAgentInfo(sharedPrefHelper).associateId)
            .build()
        val httpRequest = salesforceRequestFactory.createLead(
            createLead
        )

        val responseListener = object : IntuneHttpResponseListener() {
            override fun onHttpResponse(response: HttpResponse) {
                // A body of any other type casts to null, and that takes the retry branch.
                val leadPayload = response.responseBody as? CreateLeadTO?
                if (leadPayload?.payload?.success == true) {
                    uiState_.update {
                        it.copy(success = true, creating = false)
                    }
                } else {
                    uiState_.update {
                        it.copy(showRetryDialog = true, creating = false)
                    }
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // The dialog and report are skipped only when the status is 302 and retryTokenCall
                // is set. super.onHttpError still runs in every case.
                if (response.status() != 302 || !retryTokenCall) {
                    uiState_.update {
                        it.copy(showRetryDialog = true, creating = false)
                    }
                    // The report runs in viewModelScope, so it is cancelled if the ViewModel is
                    // cleared first.
                    viewModelScope.launch {
                        DaslErrorViewModel.report(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onAuthenticationRequired(response: HttpResponse) {
                uiState_.update {
                    it.copy(showRetryDialog = true, creating = false)
                }
                viewModelScope.launch {
                    DaslErrorViewModel.report(DaslResponseBody.AUTH_NEEDED)
                }
            }
        }

        // The trailing lambda handles request failure. A null message falls back to the
        // INTUNE_ERROR text.
        intuneHttpManager.makeRequestWToken(
            httpRequest,
            responseListener,
            "AgencyMobility-amsSalesforce",
            "demo/events/createLead.json"
        ) { errorMessage ->
            uiState_.update { it.copy(showRetryDialog = true, creating = false) }
            viewModelScope.launch {
                DaslErrorViewModel.report(
                    DaslResponseBody.DaslError(
                        9,
                        true,
                        errorMessage
                            ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                    )
                )
            }
        }
    }
}
