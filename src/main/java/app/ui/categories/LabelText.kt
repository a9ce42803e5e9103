/*
 * Returns a composable that shows the text in the text colour resource. It is limited to two lines
 * and ends in an ellipsis when the text runs longer.
 */
package app.ui.categories

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import com.quarebex.elbevex.R

@Composable
fun LabelText(text: String): @Composable () -> Unit = {
    Text(
        text = text,
        color = colorResource(R.color.text),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
