/*
 * Draws one Material filter chip per entry in the shared state's chip list and gives each chip a
 * ChipSelectClick, which changes that same state object and reports it through onStateChanged.
 * Colors come from AppTheme: the container is transparent while a chip is unselected, and the
 * border is transparent once it is selected.
 */
package com.quarebex.elbevex.compose

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * Render chips with interactive properties.
 */
class FeedbackChipRow(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val onStateChanged: (ShareFeedbackCardUiStateTO) -> Unit,
) {
    /**
     * Reads selected from each list entry at composition time, so a chip's look and border follow
     * whichever entry the list holds when it recomposes.
     */
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        // One chip per entry, in list order.
        uiState.feedbackChipTOs.forEach { chip ->
            val borderColor = AppTheme.chipBorderColor(MaterialTheme.colorScheme)
            // A new ChipSelectClick is built for each chip on every composition and holds that
            // chip together with the shared uiState, so a click acts only on this entry.
            FilterChip(
                selected = chip.selected,
                onClick = ChipSelectClick(
                    uiState = uiState,
                    chip = chip,
                    onStateChanged = onStateChanged,
                ),
                label = { FeedbackChipContent(chip)() },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color.Transparent,
                    labelColor = AppTheme.chipLabelColor,
                    selectedContainerColor = AppTheme.chipSelectedContainerColor,
                    selectedLabelColor = AppTheme.chipSelectedLabelColor,
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = chip.selected,
                    borderColor = borderColor,
                    selectedBorderColor = Color.Transparent,
                ),
            )
        }
    }
}
