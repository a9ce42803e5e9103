/*
 * Holds the claim documents screen state. uiState is written by ClaimDocumentsResponseListener and
 * StartDocumentsServiceLambda, while the request factory and HTTP manager are kept for starting
 * the request. claimType defaults to AUTO and is set from outside.
 */
package app.claims.viewmodel

import androidx.lifecycle.ViewModel
import app.claims.ClaimType
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.amsclaims.documents.AllDocumentsTO
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.flow.MutableStateFlow

class ClaimDocumentsViewModel(
        val claimsHttpRequestFactory: ClaimsHttpRequestFactory,
        val intuneHttpManager: IntuneVolleyHttpManager
) : ViewModel() {
    val uiState: MutableStateFlow<ClaimDocumentsUiState> = MutableStateFlow(ClaimDocumentsUiState())

    var claimType: ClaimType = ClaimType.AUTO

    init {
        // Makes sure the ClaimType companion is initialized.
        ClaimType.Companion
    }

    /**
     * Starts not loading and empty.
     */
    data class ClaimDocumentsUiState(
        val loading: Boolean = false,
        val listOfDocuments: List<AllDocumentsTO.PayloadTO.DocumentDetailsTO> = emptyList()
    )
}
