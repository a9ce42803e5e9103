/*
 * Backs the new-quote screen: it builds the launch URLs for auto and life quotes and reports to
 * the server when a quote is started. When the view model is created it starts collecting the
 * picklist flow, which may replace the default product system names used in those URLs, so a URL
 * built before the first emission uses the defaults. updateOpportunity sends the request for the
 * chosen line and, on success, records the change in uiState. Failures of any kind are sent
 * through DaslErrorViewModel.errorSender.
 */
package app.quote

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.utils.DateValue
import app.events.OppPicklistRepository
import http.HttpResponse
import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory
import com.quarebex.elbevex.network.amssalesforce.opportunities.UpdateOpportunityTO
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.intune.IntuneHttpResponseListener
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NewQuoteViewModel @Inject constructor(
    private val prefHelper: SharedPrefHelper,
    application: Application,
    val dataSource: ScreenViewTracker,
    private val httpManager: IntuneVolleyHttpManager,
    private val salesforceRequestFactory: SalesforceHttpRequestFactory,
    val quoteRepository: OppPicklistRepository,
) : AndroidViewModel(application) {

    val uiState: MutableStateFlow<NewQuoteUiState> = MutableStateFlow(NewQuoteUiState())

    /**
     * neverEqualPolicy makes every assignment notify observers, even when the new value equals the
     * old one, so setting true twice triggers two updates.
     */
    val quotedAuto = mutableStateOf(false, neverEqualPolicy())
    val quotedLife = mutableStateOf(false, neverEqualPolicy())

    /**
     * These ids go into the quote URLs and select the opportunity that updateOpportunity changes.
     * While an id is null, updateOpportunity sends nothing for that line.
     */
    var autoOpportunityId: String? = null
    var lifeOpportunityId: String? = null

    /**
     * These are defaults until PicklistCollector finds a matching picklist entry.
     */
    private var autoProductSystemName = "PRIV_PSNGR_VEH"
    private var lifeProductSystemName = "UNIVERSAL_LIFE"

    /**
     * Read once at construction from the book-of-business data. Both URL builders use it for the
     * postalState parameter and for the associate-id map key.
     */
    var postalState = NameFormatter.getBookOfBusiness(prefHelper).bookOfBusinessInitials
    var clientId = ""

    init {
        viewModelScope.launch {
            // picklistFlow may be null, and then nothing is collected. Collection runs in
            // viewModelScope, so it stops when the view model is cleared.
            quoteRepository.picklistFlow?.collect(PicklistCollector(this@NewQuoteViewModel))
        }
    }

    /**
     * Each part of the effective date is padded to two digits, giving yyyyMMdd; a month of 7
     * becomes "07" and 12 stays "12". When launchAutoQuoteMod holds an entry for postalState, that
     * entry replaces the whole default base and query. The params string starts with "&", so it is
     * appended as extra query parameters in both cases.
     */
    fun buildAutoQuoteUrl(): String {
        val boobInfo = NameFormatter.getBookOfBusiness(prefHelper)
        val now = Calendar.getInstance()
        val nowDate = DateValue(now.time)

        val year = nowDate.year
        val month = if (nowDate.month < 10) "0${nowDate.month}" else nowDate.month.toString()
        val day = if (nowDate.dayOfMonth < 10) "0${nowDate.dayOfMonth}" else nowDate.dayOfMonth.toString()

        val params = "&effectiveDate=${year}${month}${day}&clientId=${clientId}&opportunityId=${autoOpportunityId}"

        // The associate id is looked up under "<postalState>-<currentLob>", for example "XX-A" for
        // state XX and line A.
        return (com.quarebex.elbevex.data.SessionManager.mIndexTO?.launchAutoQuoteMod?.get(postalState)
            ?: "${com.quarebex.elbevex.data.SessionManager.mIndexTO?.launchAutoQuote ?: ""}?productForm=Private%20Passenger&productSystemName=${autoProductSystemName}&productDescription=A&bookOfBusinessAssociateId=${boobInfo.bookOfBusinessAssociateIdMap["${postalState}-${boobInfo.currentLob}"]}&postalState=$postalState") +
            params
    }

    /**
     * Works like buildAutoQuoteUrl with the same date padding and the same map key. It has no
     * per-state override, so the base is always launchLifeQuote, or empty when the index is
     * missing.
     */
    fun buildLifeQuoteUrl(): String {
        val boobInfo = NameFormatter.getBookOfBusiness(prefHelper)
        val now = Calendar.getInstance()
        val nowDate = DateValue(now.time)

        val year = nowDate.year
        val month = if (nowDate.month < 10) "0${nowDate.month}" else nowDate.month.toString()
        val day = if (nowDate.dayOfMonth < 10) "0${nowDate.dayOfMonth}" else nowDate.dayOfMonth.toString()

        val params = "&effectiveDate=${year}${month}${day}&clientId=${clientId}&opportunityId=${lifeOpportunityId}"

        return "${com.quarebex.elbevex.data.SessionManager.mIndexTO?.launchLifeQuote ?: ""}?productSystemName=${lifeProductSystemName}&productDescription=L&bookOfBusinessAssociateId=${boobInfo.bookOfBusinessAssociateIdMap["${postalState}-${boobInfo.currentLob}"]}&postalState=$postalState" +
            params
    }

    /**
     * Both branches pass "Quoting" for the chosen line's opportunity. A null id leaves request
     * null, and then the listener is built but no call is made.
     */
    fun updateOpportunity(isAuto: Boolean) {
        val request = if(isAuto) {
            autoOpportunityId?.let {
                salesforceRequestFactory.updateOpportunity(
                    it,
                    null,
                    "Quoting",
                    null
                )
            }
        } else {
            lifeOpportunityId?.let {
                salesforceRequestFactory.updateOpportunity(
                    it,
                    null,
                    "Quoting",
                    null
                )
            }
        }

        val listener = object : IntuneHttpResponseListener() {
            override fun onAuthenticationRequired(response: HttpResponse) {
                viewModelScope.launch {
                    DaslErrorViewModel.errorSender.sendError(DaslResponseBody.AUTH_NEEDED)
                }
            }

            override fun onHttpError(response: HttpResponse) {
                // The network error is skipped only for a 302 when retryTokenCall is set.
                // super.onHttpError still runs in every case.
                if (response.status() != 302 || !this.retryTokenCall) {
                    viewModelScope.launch {
                        DaslErrorViewModel.errorSender.sendError(DaslResponseBody.NETWORK_ERROR)
                    }
                }
                super.onHttpError(response)
            }

            override fun onHttpResponse(response: HttpResponse) {
                val uoTO = response.fulfillResponseBody<UpdateOpportunityTO>()
                // A non-null payload counts as success. Otherwise the first error in the response
                // is reported.
                when(uoTO.payload != null) {
                    true -> {
                        // onSecondQuote is computed from the state before the hasQuoted flag is
                        // set below. It becomes true only when both quotingAuto and quotingLife
                        // are set.
                        uiState.update {
                            it.copy(
                                onSecondQuote = it.quotingLife && it.quotingAuto
                            )
                        }

                        if(isAuto) {
                            uiState.update {
                                it.copy(
                                    hasQuotedAuto = true
                                )
                            }
                        } else {
                            uiState.update {
                                it.copy(
                                    hasQuotedLife = true
                                )
                            }
                        }
                    }
                    false -> {
                        viewModelScope.launch {
                            DaslErrorViewModel.errorSender.sendError(uoTO.firstError())
                        }
                    }
                }
            }
        }
        
        if(request != null) {
            httpManager.makeRequestWToken(
                request,
                listener,
                "AgencyMobility-amsSalesforce",
                "demo/opportunities/create.json",
                onTokenRenewalError = { errorMessage: String? ->
                    viewModelScope.launch {
                        // The renewal error message is used when present, otherwise the standard
                        // INTUNE_ERROR text.
                        DaslErrorViewModel.errorSender.sendError(DaslResponseBody.DaslError(9, true, errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
                    }
                }
            )
        }
    }

    /**
     * Walks every product picklist value and its dependent values. A null payload is ignored. A
     * later match overwrites an earlier one, and a null productSystemName falls back to the
     * default name.
     */
    private class PicklistCollector(private val viewModel: NewQuoteViewModel): FlowCollector<PickListTO.PayloadTO?> {
        override suspend fun emit(value: PickListTO.PayloadTO?) {
            value?.product?.picklistValues?.forEach { picklistValue ->
                picklistValue.dependentPicklistValues?.forEach { dependentPicklistValue ->
                    if(picklistValue.label == "Auto" && dependentPicklistValue.label == "Private Passenger") {
                        viewModel.autoProductSystemName = dependentPicklistValue.productSystemName ?: "PRIV_PSNGR_VEH"
                    }

                    if(picklistValue.label == "Life" && dependentPicklistValue.label == "Life Insurance") {
                        viewModel.lifeProductSystemName = dependentPicklistValue.productSystemName ?: "UNIVERSAL_LIFE"
                    }
                }
            }
        }
    }

    /**
     * The quoting and hasQuoted flags start true and the other two start false. updateOpportunity
     * changes only onSecondQuote and the hasQuoted flags.
     */
    data class NewQuoteUiState(
        val quotingAuto: Boolean = true,
        val quotingLife: Boolean = true,
        val hasQuotedLife: Boolean = true,
        val hasQuotedAuto: Boolean = true,
        val onSecondQuote: Boolean = false,
        val hasGoneToQuote: Boolean = false
    )
}
