/*
 * Builds the content of the scan button: a camera icon followed by bold, centered label text at 16
 * sp.
 */
package app.customerfound

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

/** The camera icon and "Scan Driver's License", one tint shared by both. */
object ScanLicenseButtonContent {
    @Composable
    operator fun invoke() {
        // One White value tints both the icon and the text, so changing it here recolors both.
        val tint = Color.White
        Icon(painterResource(R.drawable.ic_camera), null, tint = tint)
        // Inside a button's RowScope slot the icon and text sit side by side, and the 12 dp start
        // padding is the gap between them.
        Text("Scan Driver's License", Modifier.padding(start = 12.dp), color = tint, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}
