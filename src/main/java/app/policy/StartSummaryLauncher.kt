/*
 * Returns a callback that launches SummaryErrorCoroutine in the view model's scope and returns
 * without waiting for it.
 */
package app.policy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StartSummaryLauncher(viewModel: PolicyListViewModel): (String?) -> Unit =
    { message: String? ->
        viewModel.viewModelScope.launch {
            SummaryErrorCoroutine(message)
        }
    }
