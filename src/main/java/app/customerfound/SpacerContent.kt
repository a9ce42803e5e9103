/*
 * Emits nothing, so it fills a composable slot and adds no UI.
 */
package app.customerfound

import androidx.compose.runtime.Composable

object SpacerContent {
    @Composable
    operator fun invoke() {
    }
}
