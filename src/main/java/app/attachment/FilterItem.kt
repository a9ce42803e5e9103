package app.attachment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider

/**
 * One chip per lazy-list index. The selection lives in the shared selectedStatus, so at most one
 * chip shows as selected.
 */
internal class FilterItem(
    private val statuses: List<RetrieveInteractionProvider.Companion.STATUS>,
    private val onSelect: (RetrieveInteractionProvider.Companion.STATUS) -> Unit,
    private val selectedStatus: MutableState<RetrieveInteractionProvider.Companion.STATUS>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must be valid for statuses, or this throws.
        val status = statuses[index]
        // CornerSize(25) is a percentage: corners round by 25% of the chip's smaller side.
        val chipShape = MaterialTheme.shapes.small.copy(all = CornerSize(25))
        val chipColors = FilterChipDefaults.filterChipColors(
            labelColor = colorResource(R.color.text),
            containerColor = colorResource(R.color.filter_background),
            selectedLabelColor = colorResource(R.color.opp_text_color),
            selectedContainerColor = colorResource(R.color.action_color)
        )
        val isSelected = selectedStatus.value == status
        // A click updates the shared state before calling onSelect.
        FilterChip(
            selected = isSelected,
            onClick = {
                selectedStatus.value = status
                onSelect(status)
            },
            label = { Text(text = status.toString()) },
            shape = chipShape,
            colors = chipColors
        )
        // A 2 dp gap follows every chip, the last one included.
        Spacer(Modifier.width(2.dp))
    }
}
