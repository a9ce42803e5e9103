/*
 * Lazy item content that stacks an 8 dp gap, the product selection footer wired to onAction, then
 * a divider with a 16 dp gap on each side.
 */
package app.productselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.SpacerHeight16

class SeparatorItemContent(
    private val onAction: () -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemModifier: LazyItemScope, composer: Composer, p2: Int
    ) {
        SpacerHeight8()
        ProductSelectionFooter(
            onAction = onAction
        )
        SpacerHeight16()
        ProductSelectionFooterDivider()
        SpacerHeight16()
    }
}
