/*
 * Draws one section header in a lazy list: the section title and an up or down arrow. Clicking the
 * row toggles that section's entry in the shared expanded-state list through ToggleExpandedAction.
 * The caller builds one instance per index and invokes it with the item scope. The expanded value
 * is captured by the caller, while the arrow's spoken description reads expandedState directly.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

/**
 * index must be valid for both expandedState and sections, because the toggle action indexes both
 * lists.
 */
class CollapsableSectionItem(
    private val expandedState: SnapshotStateList<Boolean>,
    private val index: Int,
    private val expanded: Boolean,
    private val onIndexClicked: (Int) -> Unit,
    private val sections: List<CollapsableSection>,
    private val section: CollapsableSection,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {

            // The whole row is the click target, and a new action is built on each recomposition
            // with the current expanded value.
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .clickable(
                        onClick = ToggleExpandedAction(
                            expandedState,
                            index,
                            expanded,
                            onIndexClicked,
                            sections
                        )
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(9f) lets the title take the width the unweighted arrow leaves in the row.
                Text(
                    text = section.title,
                    color = colorResource(id = R.color.text),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                            bottom = 16.dp
                        )
                        .weight(9f)
                )

                // The icon follows expanded, but the description reads expandedState[index], for
                // example "Dropdown, Expanded, Double Tap to Collapse" when that entry is true.
                Image(
                    painter = painterResource(id = if (expanded) R.drawable.ic_up_arrow else R.drawable.ic_down_arrow),
                    contentDescription = "Dropdown, " + (if (expandedState[index]) "Expanded" else "Collapsed") + ", Double Tap to " + (if (expandedState[index]) "Collapse" else "Expand")
                )
            }
        }

    }
}
