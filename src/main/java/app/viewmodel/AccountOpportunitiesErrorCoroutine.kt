/*
 * Builds a DaslError carrying the given message, or INTUNE_ERROR's message when null, and sends it
 * through ErrorEvents.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

class AccountOpportunitiesErrorCoroutine( private val errorMessage: String?) {
    suspend fun run() {
        val error = DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        )

        ErrorEvents.send(error)
    }
}
