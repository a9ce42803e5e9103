package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

/**
 * A null errorMessage selects the Intune error message when run is called.
 */
internal class HouseholdMembersCoroutine(private val errorMessage: String?) {

    // Sends the error, falling back to the Intune error message when none is given
    suspend fun run() {
        ErrorEvents.emitter.sendError(DaslResponseBody.DaslError(
            9,
            true,
            errorMessage ?: DaslResponseBody.INTUNE_ERROR.errorMessage
        ))
    }
}
