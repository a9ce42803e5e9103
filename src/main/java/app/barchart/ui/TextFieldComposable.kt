package app.barchart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.gson.internal.c_2

class TextFieldComposable(
    private val changed: Int,
    private val defaults: Int,
    private val colorValue: Long,
    private val modifier: Modifier,
    private val text: String,
    private val enabled: Boolean
) {

    @Composable
    operator fun invoke() {
        ColoredText(
            modifier = modifier,
            text = text,
            colorValue = colorValue,
            enabled = enabled,
            displayNumber = c_2.o(changed or 1),
            defaults = defaults
        )
    }
}
