/*
 * Supplies the inner content of a camera scan button as a RowScope extension, so it can only be
 * invoked inside a Row-based container. It draws the camera icon followed by a bold, centered
 * label. Both colors are read from State during composition, so a change to either recomposes with
 * the new tint or text color. The icon has no content description, which leaves the label to
 * describe the control.
 */
package app.customerfound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

class ScanDriverLicenseButtonContent(
    private val iconTint: State<Color>,
    private val titleColor: State<Color>
) {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = null,
            tint = iconTint.value
        )
        Text(
            text = "Scan Driver's License",
            color = titleColor.value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(12.dp)
        )
    }
}
