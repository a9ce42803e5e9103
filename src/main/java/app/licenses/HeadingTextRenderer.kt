/*
 * Wraps a string as a composable function value that draws it with TertiaryText.
 */
package app.licenses

import androidx.compose.runtime.Composable

class HeadingTextRenderer(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TertiaryText(text = text)
    }
}
