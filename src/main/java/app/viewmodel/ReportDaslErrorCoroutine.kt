/*
 * Passes the given error, null included, unchanged to the shared error reporter.
 */
package app.viewmodel

import com.quarebex.elbevex.network.DaslResponseBody

private suspend fun reportDaslError(error: DaslResponseBody.DaslError?) {
    ErrorEvents.reportError(error)
}
