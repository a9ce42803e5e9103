/*
 * Renders the literal label Last Name as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LastNameLabelContent {
    @Composable
    operator fun invoke() {
        Text("Last Name")
    }
}
