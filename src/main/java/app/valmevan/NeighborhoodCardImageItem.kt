/*
 * Shows a card's picture at full width and a fixed 200dp height, loading it with Coil from a URL
 * chosen by the system theme.
 */
package app.valmevan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.utils.NameFormatter

/**
 * Image item for NeighborhoodCard articles.
 * Displays the card's image or night image based on theme.
 */
internal class NeighborhoodCardImageItem(
    private val card: NeighborhoodCard
) {
    @Composable
    fun Content() {
        val context = LocalContext.current
        val isDarkTheme = NameFormatter.isDarkMode(context.resources)
        // In dark mode the night image wins, with imageUrl as the fallback when it is null; in
        // light mode the night image is never used.
        val imageUrl = if (isDarkTheme) {
            card.nightImageUrl ?: card.imageUrl
        } else {
            card.imageUrl
        }
        
        // imageDescription becomes the image's accessibility text.
        AsyncImage(
            model = ImageRequest.Builder(context).data(imageUrl).build(),
            contentDescription = card.imageDescription,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        )
    }
}
