/*
 * Renders the content slot held by the given ClickableContent.
 */
package app.barchart.ui

import androidx.compose.runtime.Composable

class ContentWrapperLambda(val holder: ClickableContent) {
    @Composable
    operator fun invoke() {
        holder.content()
    }
}
