package app.attachment

import kotlin.jvm.internal.Lambda
import valbeza.TabsUiState

class TabSelectLambda(
    val selectedTabState: TabsUiState.MutableUiState,
    val tabIndex: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Writing pageIndex selects the tab; TabsContentLambda reads the same value for the bar.
        selectedTabState.pageIndex.value = tabIndex
    }
}
