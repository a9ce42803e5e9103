/*
 * Renders the literal label Type as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object TypeLabelContent {
    @Composable
    operator fun invoke() {
        Text("Type")
    }
}
