/*
 * Renders the literal label Date Of Birth as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object BirthDateLabelContent {
    @Composable
    operator fun invoke() {
        Text("Date Of Birth")
    }
}
