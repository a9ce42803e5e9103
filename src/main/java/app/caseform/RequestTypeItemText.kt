/*
 * Draws one request-type label using the app's text colour on a rectangular background taken from
 * a colour resource.
 */
package app.caseform

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

class RequestTypeItemText(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Colours are looked up during composition, so they follow the current configuration, such
        // as a dark theme.
        val color = colorResource(R.color.text)
        val modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black), RectangleShape)
        Text(
            text = text,
            modifier = modifier,
            color = color
        )
    }
}
