package app.attachment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import valbeza.Dashboard

/**
 * Emits one TemplateListItem per interaction; a null interactionsList gives an empty list, not an
 * error.
 */
class TemplateListBuilder(
    private val state: Dashboard.DashboardUiState,
    private val options: n3.a_2,
    private val onSelectItem: (Int) -> Unit,
    private val onRemoveItem: (Int) -> Unit,
    private val onFieldChange: (String, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val templatesList = state.interactionsList ?: emptyList()
        p1.items(
            templatesList,
            key = { item -> item.id }
        ) { item ->
            TemplateListItem(
                item,
                options,
                onSelectItem,
                onRemoveItem,
                onFieldChange,
                state
            )
        }
    }
}
