package dashboard

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

// Reports a DASL error, falling back to the Intune error message when none is given.
class DashboardDataErrorEmitter(private val errorMessage: String?) {
    /**
     * Must be called from a coroutine, since sending the error suspends.
     */
    suspend fun emit() {
        DaslErrorViewModel
            .sendError(
                DaslResponseBody.DaslError(
                    9,
                    true,
                    errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
                )
            )
    }
}
