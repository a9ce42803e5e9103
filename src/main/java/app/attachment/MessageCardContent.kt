package app.attachment

import androidx.compose.runtime.Composable
import valbeza.InteractionPreview
import valbeza.ValbeZaDashboardViewModel.DashboardUiState

@Composable
internal fun MessageCardContent(item: InteractionPreview, position: Int, owner: DashboardUiState) {
    // Hidden items render nothing.
    if (!item.hidden) {
        val interactions = owner.interactionsList
        // Only the last item has no divider. With a null list, every item has one.
        val showDivider = !(interactions != null && position == interactions.lastIndex)
        MessageRow(item, showDivider)
    }
}
