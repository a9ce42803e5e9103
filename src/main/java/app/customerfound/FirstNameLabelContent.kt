/*
 * Renders the literal label First Name as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object FirstNameLabelContent {
    @Composable
    operator fun invoke() {
        Text("First Name")
    }
}
