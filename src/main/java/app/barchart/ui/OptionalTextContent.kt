/*
 * Draws an optional label in the secondary text colour and label style.
 */
package app.barchart.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.office.theme.LabelTextStyle
import app.office.theme.SecondaryTextColor

class OptionalTextContent(val label: String?) {
    @Composable
    operator fun invoke() {
        // A null label emits no Text at all, while an empty string still emits an empty Text.
        label?.let {
            Text(
                text = it,
                color = SecondaryTextColor,
                style = LabelTextStyle
            )
        }
    }
}
