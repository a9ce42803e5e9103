/*
 * Sends the fixed SOMETHING_ERROR to DaslErrorViewModel's error channel, suspending until the
 * channel accepts it.
 */
package app.britera

import app.viewmodel.DaslErrorViewModel
import com.quarebex.elbevex.network.DaslResponseBody

class TaskFetchErrorCoroutine {
    suspend fun sendError() {
        DaslErrorViewModel.errorChannel.send(DaslResponseBody.SOMETHING_ERROR)
    }
}
