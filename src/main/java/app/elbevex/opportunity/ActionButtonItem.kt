/*
 * Draws a two-tab navigation row whose taps request pages 0 and 1 from the shared section state.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.barchart.ui.AppComponents

class ActionButtonItem(
    private val state: CollapsableSection
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With no first label nothing renders, while a null second label is passed through
        // unchanged.
        state.navigationText1?.let {
            AppComponents.NavigationTabs(
                navigationText1 = it,
                onNavigation1Click = QuotesTabClickAction(state),
                navigationText2 = state.navigationText2,
                onNavigation2Click = SecondTabClickAction(state)
            )
        }
    }
}
