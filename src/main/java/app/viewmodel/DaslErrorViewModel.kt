package app.viewmodel

import androidx.lifecycle.ViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.flow.Flow

class DaslErrorViewModel : ViewModel() {
    companion object {
        /**
         * Both are static, so every instance and every sender share one channel and one flow.
         */
        @JvmField
        val errorChannel: ErrorChannel = ErrorChannel
        @JvmField
        val errorFlow: Flow<DaslResponseBody.DaslError?> = ErrorChannel.errors

        @JvmField
        val errorSender: ErrorChannel = ErrorChannel

        suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)

        suspend fun emitError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)

        suspend fun report(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)

        /** A failed token request while creating an account or an opportunity: an Intune error with its message. */
        suspend fun sendCreateAccountError(message: String?) = ErrorChannel.sendError(intuneError(message))

        suspend fun sendOpportunityRequestError(message: String?) = ErrorChannel.sendError(intuneError(message))

        private fun intuneError(message: String?) = DaslResponseBody.DaslError(
            DaslResponseBody.INTUNE_ERROR_CODE, true, message ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        )
    }

    object ErrorSender {
        suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)
    }

    object DaslErrorSender {
        suspend fun sendError(error: DaslResponseBody.DaslError) = ErrorChannel.sendError(error)
    }
}
