package app.claims.viewmodel

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody
import kotlinx.coroutines.CoroutineScope

/**
 * Reports a token failure of the repair assignment request; the launcher hands in the error text
 * the HTTP manager gave.
 */
internal class AssignRepairServiceJob(private val extClaimOccurrenceId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        DaslErrorViewModel.ErrorSender.sendError(
            DaslResponseBody.DaslError(9, true, extClaimOccurrenceId)
        )
    }
}
