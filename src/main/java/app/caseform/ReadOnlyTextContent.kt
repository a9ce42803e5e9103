/*
 * Shows fixed text with default styling, for a read-only field.
 */
package app.caseform

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ReadOnlyTextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text)
    }
}
