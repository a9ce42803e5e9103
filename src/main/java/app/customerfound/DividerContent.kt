/*
 * Gives the form a composable it can pass where a slot must stay empty.
 */
package app.customerfound

import androidx.compose.runtime.Composable

/** Draws nothing. */
object DividerContent {
    @Composable
    operator fun invoke() {
    }
}
