/*
 * Applies styled Spanned text, a size of 16 and a Compose colour converted to an ARGB int to a
 * TextView.
 */
package app.barchart.ui

import android.text.Spanned
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class SpannedTextApplier(
    private val text: Spanned,
    private val color: Color,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = text
        // The property setter takes scaled pixels, so this is 16sp.
        view.textSize = 16f
        view.setTextColor(color.toArgb())
    }
}
