/*
 * Supplies Text content for three event buttons as RowScope lambdas, which fits the content slot
 * of Material3 buttons. Each one resolves a localized label and applies the shared button style.
 */
package app.productselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.office.theme.ElbeVexColors
import app.office.theme.ElbeVexTypography
import com.quarebex.elbevex.R

object EventButtonComposables {
    /**
     * Only the options label uses the fixed primary color.
     */
    val eventOptionsButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.event_options_button),
            style = ElbeVexTypography.buttonStyle,
            color = ElbeVexColors.primary
        )
    }

    /**
     * The edit and cancel labels take their color from the current MaterialTheme color scheme, so
     * they follow the active theme.
     */
    val editEventButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.edit_event_button),
            style = ElbeVexTypography.buttonStyle,
            color = ElbeVexColors.textColor(MaterialTheme.colorScheme)
        )
    }

    val cancelEventButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel_event_button),
            style = ElbeVexTypography.buttonStyle,
            color = ElbeVexColors.textColor(MaterialTheme.colorScheme)
        )
    }
}
