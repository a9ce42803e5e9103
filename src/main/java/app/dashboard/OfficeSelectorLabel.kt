/*
 * Holds a composable that draws plain "Office Selector" text in the default Text style.
 */
package app.dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object OfficeSelectorLabel {
    val instance: @Composable () -> Unit = {
        Text("Office Selector")
    }
}
