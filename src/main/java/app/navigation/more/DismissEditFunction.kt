package app.navigation.more

import app.events2.EventDetailsViewModel

/**
 * Wraps resetTransientFlags (which closes the edit screen) as a no-argument handler.
 */
class DismissEditFunction(private val viewModel: EventDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetTransientFlags()
    }
}
