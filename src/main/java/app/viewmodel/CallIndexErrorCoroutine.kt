/*
 * Sends ErrorChannel an error carrying env, or INTUNE_ERROR's message when env is null.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

suspend fun callIndexErrorCoroutine(env: String?) {
    ErrorChannel.sendError(DaslResponseBody.DaslError(9, true, env ?: DaslResponseBody.INTUNE_ERROR.errorMessage))
}
