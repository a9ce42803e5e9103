/*
 * Builds a quote-launch URL for one opportunity and opens it in the browser, after sending a
 * request that moves the opportunity's stage to "Quoting". The init block listens to the picklist
 * repository and replaces the default auto and life product system names whenever a usable
 * picklist arrives. Callers set opportunityId, payload and clientId before calling openQuote. The
 * postal state starts from the book of business and can be changed with updatePostalState; it
 * feeds both the associate id lookup and the URL. uiState holds screen state, and this class only
 * flips its state-select flag.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.utils.DateValue
import app.events.OppPicklistRepository
import app.model.TitledText
import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.base.SingleLiveEvent
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.opportunities.OpportunityDetailsTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Calendar

class OpportunitiesDetailViewModel(
    application: Application,
    private val tracker: ScreenViewTracker,
    val httpManager: IntuneVolleyHttpManager,
    val requestFactory: SalesforceHttpRequestFactory,
    private val repository: OppPicklistRepository,
    private val prefHelper: SharedPrefHelper,
    val coroutineScope: CoroutineScope
) : AndroidViewModel(application) {

    /**
     * Goes into the quote URL and the stage update, so it must be set before openQuote runs.
     */
    var opportunityId: String? = null
    /**
     * Only lob and product are read here, to choose between the auto and life quote paths.
     */
    var payload: OpportunityDetailsTO.Payload? = null
    var clientId: String = ""
    /**
     * The dollar sign is literal, so 1234567 formats as "$1,234,567".
     */
    val priceFormat = DecimalFormat("\$#,###,###")
    val messageEvent = SingleLiveEvent<String>()

    /**
     * Defaults used until the picklist supplies a productSystemName, and again whenever the
     * picklist's value is null.
     */
    private var autoProductSystemName = "PRIV_PSNGR_VEH"
    private var lifeProductSystemName = "UNIVERSAL_LIFE"
    private var postalState = NameFormatter.bookOfBusiness(prefHelper).postalState

    /**
     * copy() is shallow, so every copied state shares the same showViewMoreTasks holder.
     */
    data class OpportunityDetailsUiState(
        val loading: Boolean = true,
        val associatedAccount: TitledText = TitledText(),
        val quoteDetails: List<TitledText> = emptyList(),
        val jalvaZa: List<TitledText> = emptyList(),
        val associatedTasks: List<TaskItem> = emptyList(),
        val showViewMoreTasks: MutableState<Boolean> = mutableStateOf(false),
        val showStateSelectScreen: Boolean = false,
    )

    // MutableStateFlow to hold UI state
    val uiState = MutableStateFlow(OpportunityDetailsUiState())

    init {
        viewModelScope.launch {
            // When picklistFlow is null, nothing is collected and the defaults stay. Each emission
            // that has both product and marketingSource rescans the whole picklist.
            repository.picklistFlow?.collect { payload ->
                if (payload?.product != null && payload.marketingSource != null) {
                    payload.product.picklistValues?.forEach { picklistValue ->
                        if (picklistValue.label == "Auto" || picklistValue.label == "Life") {
                            // Both dependent labels are checked under either "Auto" or "Life", so
                            // a later match overwrites an earlier one.
                            picklistValue.dependentPicklistValues?.forEach { dependentPicklistValue ->
                                if (dependentPicklistValue.label == "Private Passenger") {
                                    autoProductSystemName = dependentPicklistValue.productSystemName ?: "PRIV_PSNGR_VEH"
                                }
                                if (dependentPicklistValue.label == "Life Insurance") {
                                    lifeProductSystemName = dependentPicklistValue.productSystemName ?: "UNIVERSAL_LIFE"
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun openQuote() {
        val opportunityProductName = payload?.product;
        // Needs lob "Auto" and product "Private Passenger" together; anything else, including a
        // null payload, takes the life path.
        val isAutoQuote = payload?.lob == "Auto" && opportunityProductName == "Private Passenger";
        val bookOfBusiness = NameFormatter.bookOfBusiness(prefHelper);
        val agentId = bookOfBusiness.agentId;

        val date = DateValue(Calendar.getInstance().time);
        val year = date.year();
        // Pads to two digits, e.g. month 3 gives "03" and 11 stays "11", so the date joins as
        // year, month, day with no separators.
        val month = if (date.month() < 10) "0${date.month()}" else date.month().toString();
        val day = if (date.day() < 10) "0${date.day()}" else date.day().toString();

        // Associate ids are keyed by "<postalState>-<agentId>"
        val associateId = bookOfBusiness.associateIds["$postalState-$agentId"];

        // Appended only to the auto URL at the end, because the life URL embeds these same fields
        // itself.
        val extraParams =
        StringBuilder("&effectiveDate=")
        .append(year)
        .append(month)
        .append(day)
        .append("&clientId=")
        .append(clientId)
        .append("&opportunityId=")
        .append(opportunityId)
        .toString();

            var autoQuoteUrl: String? = null;
            var lifeQuoteUrl: String? =  null;
            if (isAutoQuote) {
                // A per-state override URL is used when the map has an entry for postalState; only
                // its absence builds the default URL.
                autoQuoteUrl = SessionManager.mIndexTO?.launchAutoQuoteMod?.get(postalState);
                if (autoQuoteUrl === null) {
                    // Falls back to an empty base when the index or its launchAutoQuote is
                    // missing.
                    autoQuoteUrl =
                        StringBuilder(SessionManager.mIndexTO?.launchAutoQuote ?: "")
                                .append("?productForm=Private%20Passenger")
                                .append("&productSystemName=")
                                    .append(autoProductSystemName)
                                    .append("&productDescription=A")
                                    .append("&bookOfBusinessAssociateId=")
                                    .append(associateId)
                                    .append(("&postalState="))
                                    .append(postalState)
                                    .toString();
            }
            } else {
                lifeQuoteUrl =
                    StringBuilder(SessionManager.mIndexTO?.launchLifeQuote ?: "")
                    .append("?productSystemName=")
                    .append(lifeProductSystemName)
                    .append("&productDescription=L")
                    .append("&bookOfBusinessAssociateId=")
                    .append(associateId)
                    .append(("&postalState="))
                    .append(postalState)
                    .append("&effectiveDate=")
                    .append(year)
                    .append(month)
                    .append(day)
                    .append("&clientId=")
                    .append(clientId)
                    .append("&opportunityId=")
                    .append(opportunityId)
                    .toString();
            }

            // Track the quote start; auto and life quotes use different event ids
            val data = hashMapOf<String?, Any?>();
            if (isAutoQuote) {
                tracker.trackAction(1194, 9029, data);
            } else {
                tracker.trackAction(1194, 9035, data);
            }

            // Set the opportunity status to "Quoting"
            val oppId = opportunityId ?: "";
            // Only the stage changes; assignedTo and status are passed as null.
            val oppHttpRequest =
                requestFactory.updateOpportunity(
                    opportunityId = oppId,
                    assignedTo = null,
                    stageName = "Quoting",
                    status = null,
                )
            // The request is not awaited, so the browser opens whether or not the update succeeds;
            // results go to IntuneResponseHandler and token renewal failures to
            // OpportunitiesDetailLoadLambda.
            httpManager.makeRequestWToken(
                request = oppHttpRequest,
                listener = IntuneResponseHandler(),
                scopeKey = "AgencyMobility-amsSalesforce",
                stubDataLocation = "demo/opportunities/uiPicklist.json",
                onTokenRenewalError = OpportunitiesDetailLoadLambda(this)
            )

            // In the auto branch autoQuoteUrl always holds a string by now, either the override or
            // the built default.
            val url = if (isAutoQuote) autoQuoteUrl + extraParams else lifeQuoteUrl;
            // The application context is used because the view model holds no activity.
            val applicationContext: Context = this@OpportunitiesDetailViewModel.getApplication<Application>().applicationContext;
            NameFormatter.openInBrowser(applicationContext, url);
    }

    /** The state the user picked for the quote, where the book of business holds several. */
    fun updatePostalState(state: String) {
        // Takes effect on the next openQuote, changing both the associate id key and the
        // postalState parameter; uiState is not touched.
        postalState = state
    }

    fun toggleStateSelectScreen() {
        uiState.update { currentState ->
            currentState.copy(showStateSelectScreen = !uiState.value.showStateSelectScreen)
        }
    }

}
