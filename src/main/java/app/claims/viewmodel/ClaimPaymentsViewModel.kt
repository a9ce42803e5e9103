/*
 * Holds the payments screen's state for observers, next to the request factory and HTTP manager it
 * is built with.
 */
package app.claims.viewmodel

import androidx.lifecycle.ViewModel
import app.claims.payments.PaymentsListItem
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow

class ClaimPaymentsViewModel(
    val claimsHttpRequestFactory: ClaimsHttpRequestFactory,
    val intuneHttpManager: IntuneVolleyHttpManager,
    ) : ViewModel() {

    data class ClaimPaymentsUiState(
        val listOfPayments: List<PaymentsListItem> = emptyList(),
        val loading: Boolean = false
    )

    /**
     * Starts with an empty payment list and loading false, so observers always have a value before
     * any request answers.
     */
    val uiState = MutableStateFlow(ClaimPaymentsUiState())
}
