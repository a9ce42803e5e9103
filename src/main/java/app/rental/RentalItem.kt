/*
 * Shows a section item as a list row with a transparent background, a title, and one text line for
 * each info entry. The info lines get the item's text style and are clickable only when the item
 * has an onClick. RentalItemByType picks this layout from the position of the item's type in its
 * enum.
 */
package app.rental

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.barchart.ui.conditional
import sections.SectionItem

@Composable
fun RentalItem(item: SectionItem<String>) {
    val rowExpandedMaxWidth = Modifier.fillMaxWidth()
    Box(modifier = rowExpandedMaxWidth) {
        ListItem(
            headlineContent = {
                Text(text = item.titleText)
            },
            supportingContent = {
                Column(modifier = Modifier) {
                    // A null infoTextList leaves the supporting column empty, so only the title
                    // shows.
                    item.infoTextList?.forEach { text ->
                        Text(
                            text = text,
                            // Lines become clickable only when the item has a click action.
                            modifier = Modifier.conditional(
                                item.onClick != null,
                                ConditionalClickableModifier(item = item),
                            ),
                            style = item.textStyle,
                        )
                    }
                }
            },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )
    }
}

@Composable
fun RentalItemByType(item: SectionItem<String>) {
    // The first two item types share the same multi-line layout; others render nothing.
    when (item.type.ordinal) {
        // Ordinals follow the declaration order of ItemType, so reordering that enum changes which
        // items are shown.
        0 -> {
            RentalItem(item)
        }

        1 -> {
            RentalItem(item)
        }

        else -> {}
    }
}
