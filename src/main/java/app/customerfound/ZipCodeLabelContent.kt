/*
 * Renders the literal label Zip Code as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ZipCodeLabelContent {
    @Composable
    operator fun invoke() {
        Text("Zip Code")
    }
}
