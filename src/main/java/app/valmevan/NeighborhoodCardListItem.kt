/*
 * Draws neighborhood cards as list rows: NeighborhoodCardListItem.Content looks up the card at a
 * given index, renders it through NeighborhoodCardItem at a 400dp height, and follows it with a
 * 16dp gap. A tap on a card calls itemContent with that card, by way of CardClickCallback. The
 * card face reuses NeighborhoodCardImageItem, so it gets the same dark-mode image choice as the
 * detail screen.
 */
package app.valmevan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.barchart.ui.AppComponents.DefaultCard
import app.theme.titleTextColor
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.barchart.ui.SpacerHeight16
import com.quarebex.elbevex.data.NeighborhoodCard

/**
 * List item composable for neighborhood cards.
 * Renders a NeighborhoodCard item in the list with click action and spacing.
 */
internal class NeighborhoodCardListItem(
    private val items: List<NeighborhoodCard>,
    private val itemContent: (NeighborhoodCard) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside items throws, so callers must pass indices within the list.
        val item = items[index]
        NeighborhoodCardItem(
            modifier = Modifier
                .height(400.dp),
            onCardClick = CardClickCallback(itemContent, item),
            card = item
        )
        SpacerHeight16()
    }
}

/** One neighborhood card: its picture and title; a tap anywhere on it runs onCardClick. */
@Composable
internal fun NeighborhoodCardItem(modifier: Modifier, onCardClick: () -> Unit, card: NeighborhoodCard) {
    // Zero content padding lets the image reach the card edges; only the title gets 16dp padding.
    DefaultCard(modifier = modifier.fillMaxWidth().clickable(onClick = onCardClick), contentPadding = PaddingValues(0.dp)) {
        NeighborhoodCardImageItem(card).Content()
        Text(
            text = card.title.orEmpty(),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.titleTextColor
        )
    }
}
