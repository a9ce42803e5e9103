/*
 * Text setter that first logs a custom screen view named "SF Connect:" plus the text, then stores
 * the text in the state.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import app.analytics.ScreenViewTracker

private class LogAndSetText(
    private val logger: ScreenViewTracker,
    private val textState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        logger.trackCustomScreenView("SF Connect:$text")
        textState.value = text
    }
}
