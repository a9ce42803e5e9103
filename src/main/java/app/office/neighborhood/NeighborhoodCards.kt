package app.office.neighborhood

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.ViewAllLink
import app.theme.titleTextColor
import app.valmevan.NeighborhoodCardClickAction
import app.valmevan.NeighborhoodCardItem
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.NeighborhoodCard

/** The home screen's In Your Neighborhood cards. */
object NeighborhoodCards {
    /**
     * The first [maxCards] cards under the section title, then the link to all of them. A null or
     * empty list shows nothing. A card with a web address opens it; the others go to [onCardClick].
     */
    @Composable
    fun NeighborhoodCardsSection(
        cards: List<NeighborhoodCard>?,
        maxCards: Int,
        analytics: ScreenViewTracker,
        onSeeAllClick: () -> Unit,
        onCardClick: (NeighborhoodCard) -> Unit
    ) {
        if (cards.isNullOrEmpty()) return
        val context = LocalContext.current
        Text(
            text = stringResource(R.string.iyn_title),
            color = MaterialTheme.colorScheme.titleTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        SpacerHeight16()
        cards.take(maxCards).forEach { card ->
            NeighborhoodCardItem(
                modifier = Modifier.height(400.dp),
                onCardClick = NeighborhoodCardClickAction(card, analytics, onCardClick, context),
                card = card
            )
            SpacerHeight16()
        }
        ViewAllLink(onSeeAllClick)
    }
}
