/*
 * Renders the literal label Email (Optional) as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object EmailLabelContent {
    @Composable
    operator fun invoke() {
        Text("Email (Optional)")
    }
}
