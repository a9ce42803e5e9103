/*
 * Adapts a two-argument composable lambda to the three-argument shape used for AnimatedVisibility
 * content, discarding the scope and the incoming int.
 */
package app.barchart.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

class AnimatedVisibilityContent(
    private val content: (Composer, Int) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changedSlotCount: Int
    ) {
        // Always passes 0 as the int, whatever value the caller supplied.
        content(composer, 0)
    }
}
