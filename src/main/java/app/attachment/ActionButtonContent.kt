/*
 * Shows a back icon wired to primaryAction when showPrimary is true, and otherwise a cancel icon
 * that runs fallbackAction, or primaryAction when fallbackAction is null.
 */
package app.attachment

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ActionButtonContent(
    primaryAction: () -> Unit,
    fallbackAction: (() -> Unit)?,
    showPrimary: Boolean,
) {
    if (showPrimary) {
        IconButton(primaryAction, content = AppBarComposables.backButtonIcon)
    } else {
        IconButton(fallbackAction ?: primaryAction, content = AppBarComposables.cancelIcon)
    }
}
