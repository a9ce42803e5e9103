package app.attachment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import valbeza.InteractionPreview
import valbeza.ValbeZaDashboardViewModel.DashboardUiState

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.TemplateListItem(
    templates: List<InteractionPreview>,
    dataState: HapticFeedback,
    onItemOpen: (Int) -> Unit,
    onItemDelete: (Int) -> Unit,
    onItemAction: (String, String) -> Unit,
    itemHeader: DashboardUiState,
    index: Int,
) {
    // index must be within templates, or this throws IndexOutOfBoundsException.
    val template = templates[index]
    // clip comes before combinedClickable, so the touch feedback stays inside the same 20dp
    // corners as the card shape. A long press selects the row (SelectIndexAction with onItemOpen);
    // a tap reads and opens it (ItemClickAction with onItemDelete and onItemAction).
    Card(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(horizontal = 10.dp)
            .clip(RoundedCornerShape(20.dp))
            .combinedClickable(
                onLongClick = SelectIndexAction(dataState, onItemOpen, index),
                onClick = ItemClickAction(onItemDelete, index, onItemAction, template),
            ),
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(0.dp, Color.Transparent),
    ) {
        // The same index is passed on, so the content matches the template read above.
        MessageCardContent(template, index, itemHeader)
    }
}
