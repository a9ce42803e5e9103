/*
 * Adds a clickable to a given modifier that runs CheckBookOfBusinessAction on tap.
 * HeaderItemContent calls it inside Modifier.composed, so remember runs in composition.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import dashboard.DashboardViewModel

class ClickableModifierFactory(private val viewModel: DashboardViewModel) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered interaction source for the clickable modifier
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication means the tap shows no ripple or press highlight.
        return composed.then(
            Modifier.clickable(interactionSource, null, onClick = CheckBookOfBusinessAction(viewModel = viewModel))
        )
    }
}
