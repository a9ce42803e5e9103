package app.claims.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ScreenViewTracker
import app.claims.ClaimType
import com.quarebex.elbevex.network.DaslResponseBody
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager

/**
 * The claim document upload screen: the photos taken for one claim, each with its description,
 * uploaded one request per document.
 */
class DocumentUploadViewModel(
    val screenViewTracker: ScreenViewTracker,
    private val claimsHttpRequestFactory: ClaimsHttpRequestFactory,
    private val intuneHttpManager: IntuneVolleyHttpManager,
) : ViewModel() {

    var claimId: String = ""
    var claimType: ClaimType = ClaimType.AUTO

    /** The documents still on the screen; uploaded ones leave the list once every upload is done. */
    val documents = MutableLiveData<SnapshotStateList<DocumentItem>>(mutableStateListOf())
    /** How many documents the last upload started with. */
    val totalDocuments = MutableLiveData(0)
    val uploadComplete = MutableLiveData(false)
    val exitRequested = MutableLiveData(false)
    val errorLiveData = MutableLiveData<DaslResponseBody.DaslError>()
    val showSheet = mutableStateOf(false)
    val showDiscardDialog = mutableStateOf(false)

    /** The document whose description is typed and whose photo the camera is taking. */
    var pendingItem: DocumentItem? = null

    fun currentScreenId(): Int = if (claimType == ClaimType.AUTO) 1254 else 1255

    fun discardPending() {
        pendingItem = null
    }

    /** Sends every document that is not uploaded yet (new or failed); too big ones stay. */
    fun uploadDocuments() {
        val list = documents.value ?: return
        val toSend = list.indices.filter {
            list[it].status == DocumentItem.UploadStatus.NOT_UPLOADED || list[it].status == DocumentItem.UploadStatus.ERRED
        }
        if (toSend.isEmpty()) return
        totalDocuments.value = toSend.size
        toSend.forEach { UploadDocumentStateHelper.setStatus(list, it, DocumentItem.UploadStatus.UPLOADING) }
        toSend.forEach { index ->
            intuneHttpManager.makeRequestWToken(
                claimsHttpRequestFactory.getUploadDocumentRequest(claimId, list[index]),
                UploadDocumentResponseListener(this, index),
                "AgencyMobility-amsClaims",
                "demo/claims/uploadDocument.json",
                onTokenRenewalError = IntuneErrorPoster(this)
            )
        }
    }

    /**
     * Once no document is uploading any more, the uploaded ones leave the list; an empty list means
     * every upload went through.
     */
    fun onUploadsComplete() {
        val list = documents.value ?: return
        if (list.any { it.status == DocumentItem.UploadStatus.UPLOADING }) return
        list.removeAll { it.status == DocumentItem.UploadStatus.UPLOADED }
        documents.value = list
        if (list.isEmpty()) uploadComplete.value = true
    }
}
