/*
 * Wraps a fixed string so that invoking the object renders it as plain Text.
 */
package app.barchart.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextLambda(val text: String) {
    @Composable
    operator fun invoke() {
        Text(text = text)
    }
}
