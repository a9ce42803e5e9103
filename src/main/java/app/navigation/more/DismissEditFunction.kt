package app.navigation.more

import app.events2.EventDetailsViewModel

/**
 * Wraps dismissEditScreen as a no-argument handler.
 */
class DismissEditFunction(private val viewModel: EventDetailsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissEditScreen()
    }
}
