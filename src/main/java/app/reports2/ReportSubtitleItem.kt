/*
 * Renders caller-supplied subtitle text in the secondary color with subtitle typography, then a
 * small spacer, as one lazy-list item called with its item scope.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.office.theme.ThemeColors
import app.office.theme.ThemeTypography
import app.barchart.ui.SpacerHeight8

/**
 * Renders a report subtitle followed by a spacer.
 */
internal class ReportSubtitleItem(
    private val text: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = text,
            color = ThemeColors.secondaryTextColor(MaterialTheme.colorScheme),
            style = ThemeTypography.subtitle,
        )
        SpacerHeight8()
    }
}
