/*
 * Draws a tab title in the themed text color, limited to two lines and ending in an ellipsis when
 * the title is longer.
 */
package app.claims.summary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import com.quarebex.elbevex.R

/**
 * Holds one label; TabRowTabs builds a new instance each time a tab's text is composed.
 */
class TabLabel(private val label: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = label,
            color = colorResource(id = R.color.text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
