package app.attachment

import androidx.compose.foundation.lazy.LazyListState
import valbeza.Dashboard

class PageBoundaryCheck(
    private val listState: LazyListState,
    private val state: Dashboard.DashboardUiState
) : () -> Boolean {
    // True when the last visible item is the last one of the loaded pages (20 items each) and more can be loaded
    override fun invoke() = (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1 == state.latestPage.value * 20 && state.canPage
}
