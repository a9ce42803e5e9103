/*
 * Wraps a composable lambda so that invoking the object renders it.
 */
package app.barchart.ui

import androidx.compose.runtime.Composable

class ContentSlotLambda(val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        content()
    }
}
