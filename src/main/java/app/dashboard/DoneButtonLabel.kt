/*
 * Holds a RowScope composable, fit for a button's content slot, that draws "Done" in
 * R.color.mmo_red. OfficeLambdas exposes it as doneButton.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

object DoneButtonLabel {
    val instance: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "Done",
            color = colorResource(id = R.color.mmo_red)
        )
    }
}
