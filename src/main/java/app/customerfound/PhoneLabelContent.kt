/*
 * Renders the literal label Phone as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object PhoneLabelContent {
    @Composable
    operator fun invoke() {
        Text("Phone")
    }
}
