package app.claims.viewmodel

import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One claim's overview: ClaimOverviewLoadEffect requests the details, ClaimDetailsListener fills
 * these fields and the overview screen shows them.
 */
class ClaimDetails(
    val requestFactory: ClaimsHttpRequestFactory,
    val httpManager: IntuneVolleyHttpManager,
) : ViewModel() {

    val isLoading = MutableStateFlow(false)

    /** Set when the backend answers error code 6 for the claim. */
    val claimNotFound = MutableStateFlow(false)

    val claimNumber = MutableStateFlow<String?>("")
    val factsOfLossText = MutableStateFlow("")
    val catastropheLoss = MutableStateFlow("")
    val recordOnly = MutableStateFlow("")
    val status = MutableStateFlow<String?>("")
    val locationOfLoss = MutableStateFlow("")
    val involvedDriver = MutableStateFlow("")
    val dateOfLoss = MutableStateFlow("")
}
