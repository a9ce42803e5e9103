/*
 * Draws one clickable star of a rating row. The star is filled when the shared rating is at least
 * this star's value, and a tap writes this star's value into the shared state.
 */
package app.claims.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R

@Composable
fun StarRating(
    selectedRating: MutableState<Int>,
    rating: Int,
) {
    val drawableResId: Int
    val contentDescription: String

    // With selectedRating at 3, stars 1 to 3 draw filled and stars 4 and up draw unfilled.
    val isSelected = selectedRating.value >= rating

    if (isSelected) {
        drawableResId = R.drawable.ic_star_filled
        contentDescription = stringResource(R.string.star_rating_selected, rating)
    } else {
        drawableResId = R.drawable.ic_star_unfilled
        contentDescription = stringResource(R.string.star_rating_unselected, rating)
    }
    // Used for both width and height, so each star is a 48 by 48 dp square.
    val iconSize = 48f
    Icon(
        painter = painterResource(id = drawableResId),
        contentDescription = contentDescription,
        modifier = Modifier.padding(start = 19.dp).width(iconSize.dp).height(iconSize.dp)
            .clickable {
                // Tapping the current rating clears it.
                if (selectedRating.value == rating) {
                    selectedRating.value = 0
                } else {
                    // Writing the shared state recomposes every StarRating that reads it, so all
                    // fill states update together.
                    selectedRating.value = rating
                }
            },
    )
}
