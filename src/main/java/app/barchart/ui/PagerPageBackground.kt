/*
 * Draws one list item by index: first the item's own content, then an 8 dp full-width khaki strip
 * that separates it from the next item.
 */
package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

private class PagerPageBackground(
    private val items: List<ClaimEstimateSubmission>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The list is indexed directly, so an index outside items throws instead of drawing
        // nothing.
        val item = items[index]

        item.content()
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(color = colorResource(R.color.elbeVexBackgroundKhaki)),
        )
    }
}
