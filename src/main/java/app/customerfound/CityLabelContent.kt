/*
 * Renders the literal label City as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CityLabelContent {
    @Composable
    operator fun invoke() {
        Text("City")
    }
}
