/*
 * Draws a label as text spanning the row's full width, centred horizontally, in the text color
 * resource.
 */
package app.customerfound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import com.quarebex.elbevex.R

/** Centered TextButton label content. */
@Composable
fun RowScope.TextButtonLabelContent(text: String) {
    // The full width is what lets TextAlign.Center centre the text within the row instead of
    // sizing it to its content.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(1f),
        color = colorResource(R.color.text),
        textAlign = TextAlign.Center
    )
}
