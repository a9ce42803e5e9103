package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

// Reports a document retrieval failure, falling back to the Intune error message
suspend fun retrieveDocumentError(errorMessage: String?) {
    val errorMsg = errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage // Provide fallback value
    // Sent with code 9 and flag true, the same values RetrieveQuoteHandler uses.
    ErrorEvents.sendError(DaslResponseBody.DaslError(9, true, errorMsg))
}
