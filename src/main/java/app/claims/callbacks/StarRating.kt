package app.claims.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b4.d_2
import com.quarebex.elbevex.R
import e0.u_2
import m1.w0_2
import m2.p1_2

@Composable
fun StarRating(
    selectedRating: p1_2<Int>,
    rating: Int,
) {
    val drawableResId: Int
    val contentDescription: String

    // Stars up to and including the selected value show filled. For example, a value of 3 fills
    // stars 1 to 3, and 0 fills none.
    val isSelected = selectedRating.value >= rating

    if (isSelected) {
        drawableResId = R.drawable.ic_star_filled
        // The rating is a format argument, so each star gets a distinct description.
        contentDescription = u_2.r(R.string.star_rating_selected, rating)
    } else {
        drawableResId = R.drawable.ic_star_unfilled
        contentDescription = u_2.r(R.string.star_rating_unselected, rating)
    }
    val iconSize = 48f
    w0_2.a(
        painter = d_2.a(id = drawableResId),
        contentDescription = contentDescription,
        modifier = g_2.f(
            g_2.s(
                Modifier.padding(start = 19.dp),
                iconSize,
            ),
            iconSize,
        )
            .clickable {
                // Tapping the current rating clears it.
                if (selectedRating.value == rating) {
                    // Zero is below every positive rating, so all stars go back to unfilled.
                    selectedRating.value = 0
                } else {
                    selectedRating.value = rating
                }
            },
    )
}
