package app.ui.dates

import androidx.compose.runtime.MutableIntState
import app.viewmodel.ProdManagerItem
import app.viewmodel.ProductionManagerViewModel

internal class AgentFilter(
    private val viewModel : ProductionManagerViewModel,
    private val pager : MutableIntState
) : (Int) -> Unit {
    // Invoking the chip is a simple matter of
    // (a) grabbing the ViewModel's raw data set, and
    // (b) then setting the resultant filter list to perform the UI side update
    override operator fun invoke(chipIndex : Int) = with(viewModel) {
        val filteredItems : List<ProdManagerItem>? = when (chipIndex) {
            // Chip 0 shows the unfiltered set. If sortedResults is null, null is posted.
            0 -> sortedResults.value
            else -> sortedResults.value?.filter {
                // With no agent at chipIndex, the alias compared against is null.
                it.createdByAlias == agents.value?.getOrNull(chipIndex)?.alias
            }
        }
        // postValue delivers on the main thread later, so the pager index is updated before
        // observers see the new list.
        filteredResults.postValue(filteredItems)
        pager.intValue = chipIndex
    }
}
