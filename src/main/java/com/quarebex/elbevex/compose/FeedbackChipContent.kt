package com.quarebex.elbevex.compose

import androidx.compose.runtime.Composer
import g3.w_2
import j2.n1_2
import theme.AppTheme

/**
 * Render chip content. The chip text color is dependent upon selected state.
 */
class FeedbackChipContent(
    private val chip: FeedbackChipTO,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Reuses the previous output when the change flags report nothing changed and the composer
        // allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val chipText = chip.chipText
            // The color choice sits in its own group, and the key must stay the same across
            // recompositions.
            composer.startReplaceGroup(1199475970)
            // Selected chips use a fixed color. Unselected chips take theirs from AppTheme, using
            // a value read from the composition.
            val chipTextColor = if (chip.selected) {
                w_2.e
            } else {
                AppTheme.unselectedChipTextColor(composer.consume(n1_2.a_5), composer)
            }
            composer.endReplaceGroup()
            ChipText(
                chipText = chipText,
                chipTextColor = chipTextColor,
                composer = composer,
            )
        }
    }
}
