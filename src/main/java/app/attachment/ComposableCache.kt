/*
 * Holds one prebuilt composable for a row slot: the "Mark as SPI" label in the action colour at 16
 * sp. Because it lives in an object, every caller shares the same lambda instance.
 */
package app.attachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

internal object ComposableCache {
    val markAsSpiContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Mark as SPI",
            style = TextStyle(
                color = colorResource(R.color.action_color),
                fontSize = 16.sp
            )
        )
    }
}
