package valbeza

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager
import kotlinx.coroutines.launch

/**
 * Archiving one SF Connect conversation: a warning to confirm, then the form with the intent and
 * line of business picklists, then the archive call. uiState holds the step; the picklists load
 * when the view model is made.
 */
class ArchiveInteractionViewModel(
    val application: Application,
    private val tracker: ScreenViewTracker,
    private val requestFactory: ValbeZaRequestFactory,
    private val httpManager: IntuneVolleyHttpManager,
) : ViewModel() {

    @JvmField
    val uiState: MutableState<ArchiveUiState> = mutableStateOf(ArchiveUiState())

    fun getUiState(): ArchiveUiState = uiState.value

    val archiveState: ArchiveUiState
        get() = uiState.value

    /** The archive intents to choose from. */
    val pickListOptions: MutableState<List<String>?> = mutableStateOf(null)

    /** The lines of business to choose from. */
    val archiveReasons: MutableState<List<String>?> = mutableStateOf(null)

    val errorEvent: MutableLiveData<DaslResponseBody.DaslError> = MutableLiveData()

    /** The conversation being archived, set when the warning is confirmed. */
    var message: InteractionPreview? = null
        private set

    init {
        httpManager.makeRequestWToken(
            requestFactory.getArchivePicklistRequest(),
            ArchivePicklistListener(this),
            SessionManager.amsValbeZa,
            "demo/valbeZa/picklist.json",
            onTokenRenewalError = PostErrorMessageFunction(this)
        )
    }

    /** Shows the warning that asks to confirm the archive. */
    fun archiveMessage() {
        viewModelScope.launch { ArchiveMessageCoroutine(this@ArchiveInteractionViewModel, null).invokeSuspend(Unit) }
    }

    /** The warning was confirmed for this conversation: the form opens. */
    fun startArchive(message: InteractionPreview?) {
        this.message = message
        viewModelScope.launch { ArchiveConfirmedCoroutine(this@ArchiveInteractionViewModel, null).invokeSuspend(Unit) }
    }

    /** Sends the archive with the chosen line of business and intent. */
    fun archiveInteraction(lineOfBusiness: String, intent: String) {
        val message = message ?: return
        httpManager.makeRequestWToken(
            requestFactory.getArchiveInteractionRequest(
                interactionId = message.id,
                clientId = message.clientId,
                lob = lineOfBusiness,
                intent = intent
            ),
            ArchiveMessageListener(this),
            SessionManager.amsValbeZa,
            onTokenRenewalError = PostErrorMessageFunction(this)
        )
    }

    fun archivedSuccessAction() {
        message = null
        viewModelScope.launch { ArchivedSuccessCoroutine(this@ArchiveInteractionViewModel, null).invokeSuspend(Unit) }
    }

    fun cancelArchive() {
        message = null
        viewModelScope.launch { CanceledArchiveCoroutine(this@ArchiveInteractionViewModel, null).invokeSuspend(Unit) }
    }

    /** Leaving the warning or the form by Back or dismissal, from the screen with this id. */
    fun closeArchive(@Suppress("UNUSED_PARAMETER") screenId: Int) = cancelArchive()
}
