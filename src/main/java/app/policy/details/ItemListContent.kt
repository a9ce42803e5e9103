/*
 * Renders each title and subtitle pair in the observable list as a titled text row, stacked
 * vertically. Reading the list during composition makes it recompose when entries change.
 */
package app.policy.details

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.barchart.ui.AppComponents
import app.model.TitledText

@Composable
fun ItemListContent(items: SnapshotStateList<TitledText>)
{
    Column(modifier = Modifier) {
        for (item in items)
        {
            AppComponents.titledText(item.title, item.subtitle)
        }
    }
}
