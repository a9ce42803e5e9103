package sections

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * One row of a section list: a title over lines of info, drawn as [type] says; [onClick], when
 * set, makes the info lines tappable.
 */
class SectionItem<T>(
    val type: ItemType,
    val titleText: String,
    val textColor: Color = Color.Unspecified,
    val infoTextList: List<T>? = null,
    val textStyle: TextStyle = TextStyle(color = textColor),
    val onClick: (() -> Unit)? = null,
) {
    enum class ItemType { ITEM_WITH_MULTI_LINE, ITEM_WITH_SINGLE_LINE }
}
