/*
 * On invocation, runs callIndexErrorCoroutine with the given string in the selector view model's
 * coroutineScope.
 */
package app.viewmodel

import kotlinx.coroutines.launch

class CallIndexSelectedHandler(
    private val viewModel: EnvironmentSelectorViewModel
) : (String?) -> Unit {
    override fun invoke(env: String?) {
        viewModel.coroutineScope.launch {
            callIndexErrorCoroutine(env)
        }
    }
}
