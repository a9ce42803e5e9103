/*
 * Holds a composable that draws the R.string.spi_warning string at 16 sp in R.color.text. Because
 * stringResource reads it, the text follows the current configuration's locale and is read again
 * when the configuration changes.
 */
package app.dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

object SpiWarningTextLabel {
    val instance: @Composable (() -> Unit) = {
        val text = stringResource(R.string.spi_warning)
        Text(
            text = text,
            color = colorResource(id = R.color.text),
            fontSize = 16.sp
        )
    }
}
