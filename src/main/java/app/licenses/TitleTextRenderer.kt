/*
 * Wraps a string as a composable function value that draws it with SecondaryText.
 */
package app.licenses

import androidx.compose.runtime.Composable

class TitleTextRenderer(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SecondaryText(text = text)
    }
}
