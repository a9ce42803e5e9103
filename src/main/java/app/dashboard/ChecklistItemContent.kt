/*
 * Draws one list row for the TitledText at a given index: its title, its subtitle and a checkmark
 * icon whose tint shows whether the row matches the subtitle of the given BookOfBusinessItem. A
 * tap anywhere on the row passes the index to the callback.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color
import app.model.BookOfBusinessItem
import app.model.TitledText

private class ChecklistItemContent(private val items: List<TitledText>,
                                   private val onItemAction: (Int) -> Unit,
                                   private val state: BookOfBusinessItem?) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]

        // The click passes only the index; the item itself is not handed to the callback.
        Row(modifier = Modifier.fillMaxWidth()
            .clickable { onItemAction(index) },
            horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = item.title,
                fontSize = 12.sp,
                color = colorResource(id = R.color.text),
                modifier = Modifier.padding(top = 12.dp, start = 16.dp))
            // A null subtitle is drawn as empty text, so the row keeps the same layout.
            Text(text = item.subtitle ?: "",
                fontSize = 12.sp,
                color = colorResource(id = R.color.text),
                modifier = Modifier.padding(top = 12.dp, start = 8.dp).weight(1f))
            // This row and the subtitle both carry weight 1f, so they split the width left after
            // the title equally.
            Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // With a null state, only items whose subtitle is also null get their own colours.
                Icon(painter = painterResource(id = R.drawable.checkmark),
                    contentDescription = stringResource(R.string.checkmark),
                    modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
                    tint = when {
                        // Its own colours when the state's subtitle equals this item's subtitle,
                        // else white; a null state passes null.
                        state?.subtitle == item.subtitle -> Color.Unspecified
                        else -> Color.White
                    })
            }
        }
    }
}
