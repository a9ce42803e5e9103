package app.attachment

import androidx.compose.runtime.Composer
import app.barchart.ui.AppComponents
import kotlin.jvm.internal.Lambda
import valbeza.TabsUiState

class TabsContentLambda(
    val tabs: TabsUiState.MutableUiState,
) : Lambda<Unit>(3),
    Function3<List<Any?>, Composer, Int, Unit> {
    override fun invoke(
        p1: List<Any?>,
        p2: Composer,
        p3: Int,
    ) {
        AppComponents.TabBar(
            p1,
            tabs.pageIndex.value,
            p2,
            392,
        )
    }
}
