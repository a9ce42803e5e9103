package app.attachment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import valbeza.DashboardUiState
import valbeza.InteractionPreview

internal class MessageCardContent(
    private val item: InteractionPreview,
    private val position: Int,
    private val owner: DashboardUiState
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Hidden items render nothing.
        if (!item.hidden) {
            val interactions = owner.interactionsList
            // Only the last item is disabled. With a null list, every item is enabled.
            val isEnabled = !(interactions != null && position == interactions.lastIndex)
            InteractionPreviewItem(item, isEnabled)
        }
    }
}
