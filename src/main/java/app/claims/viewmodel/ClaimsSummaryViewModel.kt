/*
 * Holds the claims summary screen state. errorEvent and claimsSummaries are LiveData posted by
 * ClaimsSummaryResponseListener and ClaimsSummaryErrorLambda, and uiState is a StateFlow holding
 * the loading flag, the view-more flags, the fire and auto lists and the tab. toSummaryItem turns
 * one summary record into display text, with "Not applicable" for missing parts.
 */
package app.claims.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.claims.summary.ClaimsSummaryItem
import app.text.TextJoiner
import com.quarebex.elbevex.R
import com.quarebex.elbevex.base.SingleLiveEvent
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.ClaimsSummaryTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ClaimsSummaryViewModel(
    val claimsRepository: ScreenViewTracker,
    val claimsHttpRequestFactory: ClaimsHttpRequestFactory,
    val intuneHttpManager: IntuneVolleyHttpManager
) : ViewModel() {

    /**
     * Carries one-off errors, such as AUTH_NEEDED, NETWORK_ERROR or a payload error, to the
     * screen.
     */
    val errorEvent = SingleLiveEvent<DaslResponseBody.DaslError?>()

    val claimsSummaries = MutableLiveData<List<ClaimsSummaryTO.PayloadTO.ClaimsSummary>?>()

    /** The customer whose claims are shown (the route's Client_Id_Key) and whether they are a protected person. */
    lateinit var clientId: String
    @JvmField var isProtectedPerson: Boolean = false

    val uiState = MutableStateFlow(ClaimsSummaryUiState())
    private var currentClaimId: String? = null

    /**
     * Null lists mean no claims were returned, while empty lists mean claims exist only in the
     * other line of business.
     */
    data class ClaimsSummaryUiState(
        val loading: Boolean = false,
        val viewMoreFireOpen: Boolean = false,
        val viewMoreFireClosed: Boolean = false,
        val viewMoreAutoOpen: Boolean = false,
        val viewMoreAutoClosed: Boolean = false,
        val fireList: List<ClaimsSummaryItem>? = null,
        val autoList: List<ClaimsSummaryItem>? = null,
        var currentTab: Int = 0
    )

    /**
     * Uses update so the change is atomic and keeps every other field.
     */
    fun stopLoading() {
        uiState.update { oldState -> oldState.copy(loading = false) }
    }

    /**
     * The result depends on isFire: fire items show a street and a location, and auto items show
     * the vehicle and a drivable resource.
     */
    fun toSummaryItem(payloadItem: ClaimsSummaryTO.PayloadTO.ClaimsSummary, isFire: Boolean): ClaimsSummaryItem {
        val claimNumber = payloadItem.claimNumber ?: "Not applicable"
        val typeField: String = if (isFire) {
            payloadItem.location?.street ?: "Not applicable"
        } else {
            // If any of the three parts is missing, the field is "Not applicable". For example,
            // year "2019", make "Ford" and model "F150" join to "2019 Ford F150".
            if (payloadItem.year.isNullOrEmpty() || payloadItem.make.isNullOrEmpty() || payloadItem.model.isNullOrEmpty()) {
                "Not applicable"
            } else {
                TextJoiner.join(payloadItem.year, " ", payloadItem.make, " ", payloadItem.model)
            }
        }
        val locationField: String? = if (isFire) {
            // For example, city "Austin", state "TX" and postal code "78701" give "Austin TX,
            // 78701"; if any part is empty, the field is "Not applicable".
            if (payloadItem.location?.city.isNullOrEmpty() || payloadItem.location?.state.isNullOrEmpty() || payloadItem.location?.postalCode.isNullOrEmpty()) {
                "Not applicable"
            } else {
                TextJoiner.join(payloadItem.location?.city, " ", payloadItem.location?.state, ", ", payloadItem.location?.postalCode)
            }
        } else null
        val dateOfLoss = NameFormatter.formatDate(payloadItem.dateOfLoss) ?: "Not applicable"
        // A null catastrophe flag counts as "No".
        val catastrophe = if (payloadItem.catastrophe == true) "Yes" else "No"
        // Holds a string resource id and not text, and it is null for fire claims. Any value other
        // than "Y" or "N", including null, maps to unknown.
        val drivableIndicator: Int? = if (isFire) null else {
            when (payloadItem.drivableIndicator) {
                "Y" -> R.string.yes
                "N" -> R.string.no
                else -> R.string.unknown
            }
        }
        val currentStatus = payloadItem.currentStatus ?: "Unknown"
        val isOpenClaim = payloadItem.isOpen()
        return ClaimsSummaryItem(claimNumber, typeField, locationField, dateOfLoss, catastrophe, drivableIndicator, currentStatus, isOpenClaim)
    }
}
