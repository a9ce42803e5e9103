package app.attachment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.hapticfeedback.HapticFeedback
import valbeza.ValbeZaDashboardViewModel.DashboardUiState

/**
 * Emits one TemplateListItem per interaction, keyed by conversation; a null interactionsList gives
 * an empty list, not an error.
 */
fun LazyListScope.messageItems(
    state: DashboardUiState,
    options: HapticFeedback,
    onSelectItem: (Int) -> Unit,
    onRemoveItem: (Int) -> Unit,
    onFieldChange: (String, String) -> Unit,
) {
    val templatesList = state.interactionsList ?: emptyList()
    itemsIndexed(templatesList, key = ItemIdSelector) { index, _ ->
        TemplateListItem(templatesList, options, onSelectItem, onRemoveItem, onFieldChange, state, index)
    }
}
