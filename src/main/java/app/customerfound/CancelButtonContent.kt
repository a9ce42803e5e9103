/*
 * Renders the Cancel label as Text colored with the mmo_red color resource, the calendar icon's
 * tint.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

object CancelButtonContent {
    @Composable
    operator fun invoke() {
        Text("Cancel", color = colorResource(R.color.mmo_red))
    }
}
