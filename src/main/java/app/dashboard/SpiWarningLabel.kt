/*
 * Holds a composable that draws the "SPI Warning" heading, semibold at 18 sp in R.color.text.
 * OfficeLambdas exposes it beside spiWarningTextLabel, which draws the warning's body.
 */
package app.dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

object SpiWarningLabel {
    val instance: @Composable (() -> Unit) = {
        Text(
            text = "SPI Warning",
            color = colorResource(id = R.color.text),
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp
        )
    }
}
