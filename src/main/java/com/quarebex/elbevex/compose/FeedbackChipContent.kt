package com.quarebex.elbevex.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * Render chip content. The chip text color is dependent upon selected state.
 */
class FeedbackChipContent(
    private val chip: FeedbackChipTO,
) {
    @Composable
    operator fun invoke() {
        // Selected chips use a fixed color. Unselected chips take theirs from AppTheme.
        val chipTextColor = if (chip.selected) {
            Color.White
        } else {
            AppTheme.unselectedChipTextColor(MaterialTheme.colorScheme)
        }
        ChipText(
            text = chip.chipText,
            color = chipTextColor,
        )
    }
}
