/*
 * Click callback that records a tracked action, then raises one of two flags on the event UI state
 * depending on whether the event is current.
 */
package app.productselection

import app.analytics.ScreenViewTracker
import app.events2.EventDetailsViewModel.EventDetailsUiState
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

class CurrentEventClickAction(
    private val tracker: ScreenViewTracker,
    private val event: AgentEventItem,
    private val eventState: EventDetailsUiState
) : () -> Unit {
    override fun invoke() {
        tracker.trackAction(1295, 9136, null)
        // A null isCurrentEvent counts as not current, so it shows the too-early message.
        if (event.isCurrentEvent == true) {
            eventState.shouldShowOptInMessage.value = true
        } else {
            eventState.shouldShowTooEarlyForProspects.value = true
        }
    }
}
