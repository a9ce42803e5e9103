package app.claims.viewmodel

import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A claim's contacts (adjusters, appraisers…): CymeRelFetchJob requests them, CymeRelListener
 * fills these fields and the contacts screen shows them.
 */
class CymeRelViewModel(
    val requestFactory: ClaimsHttpRequestFactory,
    val httpManager: IntuneVolleyHttpManager,
) : ViewModel() {

    val isLoading = MutableStateFlow(false)

    /** Set when the claim has no contacts (error code 6 or an empty list). */
    val hasError = MutableStateFlow(false)

    val performers = MutableStateFlow<List<PerformerContactViewModel>>(emptyList())
}
