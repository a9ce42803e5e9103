/*
 * Renders one clickable row per category key of a template map inside a dropdown's column. A click
 * hands that key to onCategorySelected; the template lists stored as map values are not read here.
 */
package app.attachment

import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.TemplateDropdownMenuContent(
    templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>?>?,
    onCategorySelected: (String) -> Unit,
) {
    // A null map yields null keys, so the forEachIndexed below never runs and nothing is drawn.
    val groupKeys = templatesByCategory?.keys

    // Rows follow the map's key iteration order, and index feeds the last-row check further down.
    groupKeys?.forEachIndexed { index, groupKey ->
        groupKey?.let {
            // The whole row, including any gap added below it, sits inside this clickable
            // full-width Column, so a tap on the gap also selects the category.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .clickable { onCategorySelected(groupKey) },
            ) {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = colorResource(R.color.text),
                )

                // Every group but the last is followed by a gap.
                if (index != groupKeys.size - 1) {
                    // With three keys, indices 0 and 1 get this 20dp gap and index 2, where size -
                    // 1 is 2, does not.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}
