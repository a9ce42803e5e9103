/*
 * Renders the literal label State as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object StateLabelContent {
    @Composable
    operator fun invoke() {
        Text("State")
    }
}
