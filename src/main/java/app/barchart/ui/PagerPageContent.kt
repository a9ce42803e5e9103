/*
 * Draws one page of a paged document inside a list: the page bitmap, a "Page n of total" caption
 * and, under the last page only, an optional footer, all framed by a rounded 2 dp grey border. The
 * bitmap comes from pages, while the total and the last-page check come from allPages. The same
 * index is read against both lists, so they are expected to line up.
 */
package app.barchart.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import kotlin.math.sqrt

private class PagerPageContent(
    private val pages: List<ImageBitmap>,
    private val allPages: SnapshotStateList<ImageBitmap>,
    private val footer: (@Composable () -> Unit)?,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val page = pages[index]
        // The index is zero-based and the caption one-based: index 0 with three entries in
        // allPages reads "Page 1 of 3". The same text serves as the image's content description.
        val pageLabel = "Page ${index + 1} of ${allPages.size}"

        Column(
            modifier = Modifier.border(
                width = 2.dp,
                color = colorResource(R.color.text_grey_1),
                shape = RoundedCornerShape(8.dp),
            ),
        ) {
            // An aspect ratio of 1/sqrt(2) makes the height about 1.414 times the width, so a 300
            // dp wide page is roughly 424 dp tall.
            Image(
                bitmap = page,
                contentDescription = pageLabel,
                modifier = Modifier
                    .aspectRatio(1f / sqrt(2f))
                    .padding(4.dp)
                    .background(color = Color.White)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            Text(
                text = pageLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                color = colorResource(R.color.text),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )

            // An empty allPages has lastIndex -1, so the footer never shows, and a null footer
            // shows nothing.
            if (index == allPages.lastIndex) {
                footer?.invoke()
            }
        }
    }
}
