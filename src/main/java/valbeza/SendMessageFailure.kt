package valbeza

import com.quarebex.elbevex.network.DaslResponseBody
import app.viewmodel.DaslErrorViewModel

class SendMessageFailure(
    private val errorMessage: String?
) {

    /**
     * Display type 9 with logout; a null message falls back to the Intune error text.
     */
    suspend fun run() {
        // Report the failure, falling back to the Intune error message
        DaslErrorViewModel.sendError(
            DaslResponseBody.DaslError(
                errorCode = 9,
                displayable = true,
                errorMessage = errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
            )
        )
    }
}
