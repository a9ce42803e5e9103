/*
 * Shows queued snackbar messages one at a time: a coroutine started on construction collects the
 * manager's queue, displays its head, marks it seen and removes it. Whenever the session reports
 * no connection, the text shown is replaced by the no-internet string. A message's callback runs
 * only after its snackbar is dismissed.
 */
package snackbar

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SnackbarUIState(
    private val snackbarState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    snackBarManager: SnackbarManager,
    context: Context,
) {
    init {
        coroutineScope.launch {
            snackBarManager.messages.collect { messageList ->
                if (messageList.isNotEmpty()) {
                    val message = messageList[0]
                    // Skips a head that is already marked seen, so it is not displayed twice.
                    if (message.hasBeenSeen) {
                        return@collect
                    }
                    val isNetworkConnected = SessionManager.isNetworkConnected
                    val snackBarText = if (!isNetworkConnected) {
                        context.getString(R.string.no_internet)
                    } else {
                        message.message ?: context.getString(message.stringRes)
                    }
                    // showSnackbar suspends until the snackbar closes, so this collector handles
                    // one message before reading the queue again.
                    val result = snackbarState.showSnackbar(
                        message = snackBarText,
                        duration = SnackbarDuration.Short
                    )
                    messageList[0].hasBeenSeen = true
                    // Removes the head and every queued message with the same non-null text.
                    snackBarManager.messages.update { messages ->
                        messages.filter { it !== message && (message.message == null || it.message != message.message) }
                    }
                    // A Short snackbar that times out counts as dismissed; ActionPerformed skips
                    // the callback.
                    if (result == SnackbarResult.Dismissed) {
                        message.actionOnceDone?.invoke()
                    }
                }
            }
        }
    }
}
