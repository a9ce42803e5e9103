package com.quarebex.elbevex.compose

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import g3.w_2
import j2.g1_2
import j2.n1_2
import j2.w5_2
import theme.AppTheme
import u2.b_2

/**
 * Render chips with interactive properties.
 */
class FeedbackChipRow(
    private val uiState: ShareFeedbackCardUiStateTO,
    private val onStateChanged: (ShareFeedbackCardUiStateTO) -> Unit,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        // Renders unless the composer is skipping and the change flags report nothing changed.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // The map result is discarded. This emits one chip per entry, in list order.
            uiState.feedbackChipTOs.map { chip ->
                val selected = chip.selected
                // The border color comes from the theme on each pass. Selected and unselected
                // borders differ only by the chip.selected argument.
                val borderColor = AppTheme.chipBorderColor(composer.consume(n1_2.a_5), composer)
                val border = w5_2.a(
                    true,
                    chip.selected,
                    borderColor,
                    w_2.h,
                    composer,
                    240,
                )
                val colors = w5_2.b(
                    w_2.h,
                    AppTheme.chipLabelColor,
                    AppTheme.chipSelectedContainerColor,
                    AppTheme.chipSelectedLabelColor,
                    composer,
                )
                g1_2.a(
                    selected,
                    ChipSelectClick(
                        uiState = uiState,
                        chip = chip,
                        onStateChanged = onStateChanged,
                    ),
                    b_2.c(1803779322, FeedbackChipContent(chip), composer),
                    null,
                    false,
                    null,
                    null,
                    null,
                    colors,
                    null,
                    border,
                    null,
                    composer,
                    384,
                    0,
                    2808,
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
