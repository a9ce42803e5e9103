package app.attachment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import com.quarebex.elbevex.R

/** The text in the resource text colour, at most two lines, ellipsised. */
@Composable
fun TextLabelLambda(text: String) {
    Text(text, color = colorResource(R.color.text), overflow = TextOverflow.Ellipsis, maxLines = 2)
}
