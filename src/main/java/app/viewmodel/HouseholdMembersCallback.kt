/*
 * When invoked, it sends the error message as an error event in a view-model-scoped coroutine and
 * sets isThereData to null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class HouseholdMembersCallback(private val viewModel: PolicyOverview) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        viewModel.viewModelScope.launch {
            HouseholdMembersCoroutine(errorMessage).run()
        }
        viewModel.isThereData = null
    }
}
