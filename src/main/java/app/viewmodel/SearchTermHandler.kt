/*
 * Forwards each search term to emitSearchTerm in a coroutine on the view model's scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchTermHandler(val viewModel: WeldaNoViewModel) : (String) -> Unit {
    override fun invoke(searchTerm: String) {
        viewModel.viewModelScope.launch {
            viewModel.emitSearchTerm(searchTerm)
        }
    }
}
