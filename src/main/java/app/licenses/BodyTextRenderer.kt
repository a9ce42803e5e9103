/*
 * Wraps a string as a composable function value that draws it with PrimaryText.
 */
package app.licenses

import androidx.compose.runtime.Composable

class BodyTextRenderer(
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PrimaryText(text = text)
    }
}
