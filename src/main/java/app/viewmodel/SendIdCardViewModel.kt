/*
 * Keeps the customer's ID cards and the email they go to, and sends chosen cards as send-to-email
 * requests. sendIdCard builds a request from the card's agreementAccessKey, the typed email, the
 * session's agent email and a car number, marks the card UPLOADING, and issues it through
 * IntuneVolleyHttpManager with this view model and the card index given to both handlers.
 * failUploadsOnError puts every card back to NOT_UPLOADED.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import idcards.ui.IdCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SendIdCardViewModel(
    val productsRequestFactory: ProductsHttpRequestFactory,
    val volleyHttpManager: IntuneVolleyHttpManager,
    val analytics: ScreenViewTracker,
    private val coroutineScope: CoroutineScope,
) : ViewModel() {

    private val _sendIdCardUiState = MutableStateFlow(SendIdCardUiState())
    val sendIdCardUiState = _sendIdCardUiState.asStateFlow()

    /**
     * A SnapshotStateList, so replacing an element, as sendIdCard does, is observed by Compose.
     */
    private val _policies = SnapshotStateList<IdCard>()
    val policies: SnapshotStateList<IdCard> = _policies

    var lastEmail: String? = null
    var doNotText = false
    var mobileNumber: String = ""

    data class SendIdCardUiState(
        val customerEmail: MutableState<String> = mutableStateOf("")
    )

    fun sendIdCard(policiesIndex: Int, carNumber: String) {
        /**
         * policiesIndex must be within policies: this map reads policies[policiesIndex] before any
         * bounds check.
         */
        val agencyProducts = productsRequestFactory.getSendPolicyToEmailRequest(
            mapOf(
                "agreementAccessKey" to policies[policiesIndex].agreementAccessKey,
                "customerEmail" to _sendIdCardUiState.value.customerEmail.value,
                "agentEmail" to SessionManager.getAgentEmail().orEmpty(),
                "carNumber" to carNumber
            )
        )
        if (policiesIndex < policies.size) policies[policiesIndex] = policies[policiesIndex].copy(status = IdCard.Status.UPLOADING)
        volleyHttpManager.makeRequestWToken(
            agencyProducts,
            AutoIdCardResponseListener(this, policiesIndex),
            "AgencyMobility-amsProducts",
            "demo/policies/sendIdCard.json",
            onTokenRenewalError = ServiceErrorHandler(this, policiesIndex)
        )
    }

    /** The select-all link: with every card selected it deselects them all, else selects them all. */
    fun changeAllSelections(allSelected: Boolean) {
        // Passing true clears every card's selected flag; passing false sets them all.
        policies.forEach { it.selected.value = !allSelected }
    }

    fun sendAllSelectedIdCards() {
        // Each selected card's id is passed as carNumber, together with its index in policies.
        policies.forEachIndexed { index, card ->
            if (card.selected.value) sendIdCard(index, card.id)
        }
    }

    // Resets all uploads only while none of them is pending or done.
    fun failUploadsOnError(error: DaslResponseBody.DaslError? = null) {
        // With one card UPLOADING and the rest ERRED, nothing changes and no error is sent; with
        // every card ERRED or NOT_UPLOADED, all become NOT_UPLOADED.
        if (policies.any {
                it.status != IdCard.Status.ERRED &&
                        it.status != IdCard.Status.NOT_UPLOADED
            }) return
        policies.forEach { it.status = IdCard.Status.NOT_UPLOADED }
        // Runs on the injected coroutineScope; a null error sends nothing.
        coroutineScope.launch { error?.let { ErrorEvents.ErrorEventEmitter.sendError(it) } }
    }
}
