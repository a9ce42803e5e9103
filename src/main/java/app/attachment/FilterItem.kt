/*
 * Renders one status filter chip, followed by a small gap. Whether the chip is selected comes from
 * comparing its status with the shared state, and clicks go through SelectStatusAction with the
 * status, the optional callback and that state. The selected and unselected colours come from app
 * colour resources.
 */
package app.attachment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider

/**
 * One status chip. The selection lives in the shared selectedStatus, so at most one chip shows as
 * selected.
 */
@Composable
fun StatusFilterChip(
    status: RetrieveInteractionProvider.Companion.STATUS,
    selectedStatus: MutableState<RetrieveInteractionProvider.Companion.STATUS>,
    onSelect: ((RetrieveInteractionProvider.Companion.STATUS) -> Unit)?,
) {
    // An Int CornerSize is a percentage, so each corner is rounded by 25% of the chip's shorter
    // side.
    val chipShape = MaterialTheme.shapes.small.copy(all = CornerSize(25))
    val chipColors = FilterChipDefaults.filterChipColors(
        labelColor = colorResource(R.color.text),
        containerColor = colorResource(R.color.filter_background),
        selectedLabelColor = colorResource(R.color.opp_text_color),
        selectedContainerColor = colorResource(R.color.action_color)
    )
    // The chip reads selectedStatus.value while composing, so any change to that state recomposes
    // every chip that shares it.
    FilterChip(
        selected = selectedStatus.value == status,
        onClick = SelectStatusAction(status, onSelect, selectedStatus),
        label = { StatusLabel(status) },
        shape = chipShape,
        colors = chipColors
    )
    // Adds a 2 dp gap after each chip, so chips placed in a row never touch.
    Spacer(Modifier.width(2.dp))
}
