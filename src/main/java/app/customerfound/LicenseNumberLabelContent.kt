/*
 * Renders the literal label Drivers License # as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LicenseNumberLabelContent {
    @Composable
    operator fun invoke() {
        Text("Drivers License #")
    }
}
