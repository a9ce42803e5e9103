/*
 * Waits 30,000 ms, then recomputes the current and past flags on the view model's eventItem, and
 * repeats every 30 s. The loop ends only when its coroutine is cancelled at a delay.
 */
package app.events2

import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import kotlinx.coroutines.delay

class EventTimesRefreshCoroutine(
    private val viewModel: EventDetailsViewModel
) {
    suspend operator fun invoke() {
        delay(60000 / 2)
        while (true) {
            viewModel.eventItem.run {
                isCurrentEvent = AgentEventItem.getIfCurrentEvent(this)
                isPastEvent = AgentEventItem.isEventInPast(this)
            }
            delay(60000 / 2)
        }
    }
}
