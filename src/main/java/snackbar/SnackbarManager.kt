/*
 * Holds a process-wide snackbar queue in a state flow; both methods append at the end, and the UI
 * collector removes entries once shown.
 */
package snackbar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object SnackbarManager {
    val messages: MutableStateFlow<List<Message>> = MutableStateFlow(listOf())

    fun show(message: String, actionOnceDone: (() -> Unit)?) {
        messages.update { currentMessages -> currentMessages + Message(message, actionOnceDone) }
    }

    fun showStringRes(stringRes: Int) {
        messages.update { currentMessages -> currentMessages + Message(stringRes = stringRes) }
    }
}
