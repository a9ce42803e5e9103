/*
 * Draws a field label as 14sp text in the text_grey_1 colour resource. LabelContent holds one
 * label so the drawing can be passed around as an object.
 */
package app.barchart.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

class LabelContent(private val label: String) {
    @Composable
    fun invoke() {
        LabelComposable(label)
    }
}

/** A field's label in the label colour. */
@Composable
fun LabelComposable(label: String) {
    Text(text = label, color = colorResource(R.color.text_grey_1), fontSize = 14.sp)
}
