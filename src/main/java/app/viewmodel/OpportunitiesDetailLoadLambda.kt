/*
 * Turns a load error string into a coroutine on the view model's coroutineScope that forwards it
 * through OpportunitiesDetailErrorHandler to the error channel.
 */
package app.viewmodel

import kotlinx.coroutines.launch

internal class OpportunitiesDetailLoadLambda(private val viewModel: OpportunitiesDetailViewModel
) :
    (String) -> Unit {
    /**
     * Sends the error message to the error events.
     */
    override fun invoke(error: String) {
        with(viewModel) {
            coroutineScope.launch {
                OpportunitiesDetailErrorHandler(error).invoke()
            }
        }
    }
}
