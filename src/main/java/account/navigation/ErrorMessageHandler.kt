/*
 * On each message string, records a tracked action and then sends that string to the view model's
 * current clientNumber.
 */
package account.navigation

import app.analytics.ScreenViewTracker
import valbeza.MessageThreadViewModel

class ErrorMessageHandler(
    private val uiController: ScreenViewTracker,
    private val viewModel: MessageThreadViewModel,
) : (String) -> Unit {
    override fun invoke(message: String) {
        uiController.trackAction(1267, 9091, null)
        viewModel.sendMessage(message, viewModel.clientNumber)
    }
}
