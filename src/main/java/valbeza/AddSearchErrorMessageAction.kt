/*
 * Forwards a search error to the shared error event emitter from a coroutine.
 */
package valbeza

import com.quarebex.elbevex.network.DaslResponseBody
import app.viewmodel.ErrorEvents.ErrorEventEmitter

suspend fun addSearchErrorMessageAction(error: DaslResponseBody.DaslError) {

    ErrorEventEmitter.sendError(error)
}
