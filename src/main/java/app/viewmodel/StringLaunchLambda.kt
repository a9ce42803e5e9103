package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches the detail service coroutine for the given name in the view model's scope.
 */
internal class StringLaunchLambda(private val viewModel: PolicyOverview) :
    (String) -> Unit {
    override fun invoke(componentDetailServiceName: String) {
        // Each call starts its own coroutine, which is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            StartDetailServiceCoroutine(
                componentDetailServiceName
            ).start()
        }
    }
}
