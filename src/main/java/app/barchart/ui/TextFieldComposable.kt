package app.barchart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/**
 * Holds the arguments of a ColoredText call so the call can be passed around as an object.
 */
class TextFieldComposable(
    private val lineHeight: TextUnit,
    private val modifier: Modifier,
    private val text: String,
    private val enabled: Boolean
) {

    @Composable
    operator fun invoke() {
        ColoredText(
            modifier = modifier,
            text = text,
            enabled = enabled,
            lineHeight = lineHeight
        )
    }
}
