/*
 * Draws a full-screen list of neighborhood cards. A background-filled column holds a title and a
 * lazily built list with one navigation row per card. Clicking a row hands that card back to the
 * caller through onCardClick. The caller supplies both the cards and the outer padding.
 */
package app.valmevan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.NavigationRow
import app.barchart.ui.SpacerHeight16
import app.theme.titleTextColor
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.NeighborhoodCard

@Composable
fun NeighborhoodCardsSection(neighborhoodCards: List<NeighborhoodCard>,
                             onCardClick: (NeighborhoodCard) -> Unit,
                             paddingValues: PaddingValues) {
    // The background is applied before the padding, so its colour also fills the caller's padded
    // area. The 16 dp horizontal inset is added inside that padding.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(
            color = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
            shape = RectangleShape
        )
        .padding(paddingValues)
        .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(height = 40.dp))
        Text(
            text = stringResource(id = R.string.iyn_cards_view_all_title),
            color = MaterialTheme.colorScheme.titleTextColor
        )
        SpacerHeight16()
        // Only these rows are lazy and scroll. The spacer and title above stay fixed, because the
        // Column itself is not scrollable.
        LazyColumn {
            items(neighborhoodCards) {
                // A card with a null title shows an empty label rather than failing.
                NavigationRow(
                    title = it.title.orEmpty(),
                    onClick = {
                        onCardClick(it)
                    }
                )
            }
        }
    }
}
