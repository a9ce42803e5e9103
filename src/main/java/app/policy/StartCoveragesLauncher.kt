/*
 * Returns a callback that launches CoveragesErrorCoroutine in the view model's scope and returns
 * without waiting for it.
 */
package app.policy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StartCoveragesLauncher(viewModel: AutoPolicyCoveragesViewModel): (String?) -> Unit =
    { message: String? ->
        viewModel.viewModelScope.launch {
            CoveragesErrorCoroutine(message)
        }
    }
