/*
 * Tab click action that writes its tab index into the shared search state's pageIndex.
 */
package app.attachment

import kotlin.jvm.internal.Lambda
import valbeza.SearchUiState

class TabSelectLambda(
    val selectedTabState: SearchUiState.MutableUiState,
    val tabIndex: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        selectedTabState.pageIndex = tabIndex
    }
}
