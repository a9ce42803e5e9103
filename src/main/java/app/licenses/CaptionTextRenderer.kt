/*
 * Wraps a string as a composable function value that draws it with FooterText.
 */
package app.licenses

import androidx.compose.runtime.Composable

class CaptionTextRenderer(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FooterText(text = text)
    }
}
