/*
 * Renders the literal label Address as a Material 3 Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object AddressLabelContent {
    @Composable
    operator fun invoke() {
        Text("Address")
    }
}
