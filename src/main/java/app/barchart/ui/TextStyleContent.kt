/*
 * Draws a string in the resource text colour on a rectangular background taken from a colour
 * resource.
 */
package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.quarebex.elbevex.R

class TextStyleContent(val text: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = colorResource(R.color.text),
            modifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black), RectangleShape)
        )
    }
}
