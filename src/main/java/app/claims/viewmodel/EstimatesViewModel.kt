/*
 * Loads the estimates for one claim as soon as the view model is created, using the claim type,
 * claim id and vehicle number from the saved navigation arguments. Construction records a screen
 * view, marks the state as loading and sends one token-authenticated request.
 * ClaimEstimatesListener and ClaimEstimatesStringCallback receive this instance so they can write
 * results into _uiState. The screen observes uiState, a read-only view of that same flow.
 */
package app.claims.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import com.quarebex.elbevex.utils.TimeFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.text.DecimalFormat

class EstimatesViewModel(
    savedStateHandle: SavedStateHandle,
    screenViewTracker: ScreenViewTracker,
    private val requestFactory: ClaimsHttpRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
) : ViewModel() {
    /**
     * valueOf throws IllegalArgumentException when claimType is absent, because the empty string
     * matches no constant.
     */
    val claimType: ClaimType = ClaimType.valueOf(savedStateHandle["claimType"] ?:"")
    val claimId: String = savedStateHandle["claimId"] ?: ""
    private val vehNumber: String? = savedStateHandle["vehNumber"]

    /**
     * "0.00" keeps two decimals and a leading zero: 1234567.5 formats as "$1,234,567.50".
     */
    val currencyFormat: DecimalFormat = DecimalFormat("$#,###,##0.00")
    val formatter = TimeFormatter.DataFormatHelper()

    data class EstimatesUiState(
        val isLoading: Boolean = false,
        val estimateList: ImmutableList<ClaimEstimate>? = null,
        val autoEstimate: ClaimEstimate? = null,
    )

    /** Public and mutable because the response listener updates it directly. */
    val _uiState = MutableStateFlow(EstimatesUiState())
    val uiState: StateFlow<EstimatesUiState> get() = _uiState

    init {
        screenViewTracker.trackScreenViewById(
            if (claimType == ClaimType.FIRE) 1243 else 1225,
            null
        )

        _uiState.update {
            it.copy(isLoading = true)
        }

        // Only the first character of the type code is sent, uppercased; an empty code would make
        // first() throw.
        val httpRequest = requestFactory.getClaimEstimateRequest(claimId, vehNumber, claimType.code.first().uppercase())
        // Every type other than AUTO, not only FIRE, gets the fire demo file.
        val estimatesUrl = if (claimType == ClaimType.AUTO) "demo/claims/estimatesAuto.json" else "demo/claims/estimatesFire.json"
        httpManager.makeRequestWToken(
            httpRequest,
            ClaimEstimatesListener(this),
            "AgencyMobility-amsClaims",
            estimatesUrl,
            onTokenRenewalError = ClaimEstimatesStringCallback(this)
        )
    }

}
