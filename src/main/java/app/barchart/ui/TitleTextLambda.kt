/*
 * Holds a string and, when invoked inside composition, shows it as a bold 20sp Material3 Text
 * tinted with the text colour resource.
 */
package app.barchart.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

class TitleTextLambda(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = colorResource(R.color.text),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
