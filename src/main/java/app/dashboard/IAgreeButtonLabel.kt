package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

object IAgreeButtonLabel {
    /**
     * Button content, like the other RowScope labels, but set at 12 sp, smaller than their default
     * size.
     */
    val instance: @Composable (RowScope.() -> Unit) = {
        Text(
            "I agree",
            color = colorResource(id = R.color.mmo_red),
            fontSize = 12.sp
        )
    }
}
