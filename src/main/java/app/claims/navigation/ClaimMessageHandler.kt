/*
 * Send-message callback that records an analytics action and then sends the text through the view
 * model, together with its stored client number.
 */
package app.claims.navigation

import app.analytics.ScreenViewTracker
import valbeza.MessageThreadViewModel

internal class ClaimMessageHandler(
    private val eventTracker: ScreenViewTracker,
    private val viewModel: MessageThreadViewModel,
) : (String) -> Unit {
    override fun invoke(newMessage: String) {
        eventTracker.trackAction(
            1267,
            9091,
            null,
        )
        viewModel.sendMessage(newMessage, viewModel.clientNumber)
    }
}
