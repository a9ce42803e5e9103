/*
 * Holds a RowScope composable, fit for a button's content slot, that draws "Ok" in
 * R.color.mmo_red. OfficeLambdas exposes it as okButton.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

object OkButtonLabel {
    val instance: @Composable (RowScope.() -> Unit) = {
        Text(
            "Ok",
            color = colorResource(id = R.color.mmo_red)
        )
    }
}
