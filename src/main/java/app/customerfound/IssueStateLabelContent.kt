/*
 * Renders the literal label State of Issuance as a Material Text.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object IssueStateLabelContent {
    @Composable
    operator fun invoke() {
        Text("State of Issuance")
    }
}
