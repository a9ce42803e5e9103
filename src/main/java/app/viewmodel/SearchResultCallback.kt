/*
 * Callback that reports a production manager error code from ProductionManagerViewModel's
 * coroutine scope.
 */
package app.viewmodel

import kotlinx.coroutines.launch

class SearchResultCallback(private val viewModel: ProductionManagerViewModel):Function1<String?,Unit> {
    override fun invoke(errorCode: String?) {
        viewModel.coroutineScope.launch {
            SendProductionManagerError(errorCode?:"")
        }
    }
}
