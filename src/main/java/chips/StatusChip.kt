/*
 * Lays out a pill-shaped row on iconBgColor: the tinted icon, a 4 dp gap, then
 * iconContentDescription as text in the colour labelValue, all centred vertically.
 */
package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A rounded status label: the icon on its background colour, then the description as the label. */
@Composable
fun StatusChip(
    iconRes: Int,
    iconTint: Color,
    iconBgColor: Color,
    iconContentDescription: String,
    dividerHeight: Int,
    labelValue: Color,
) {
    // Background comes before padding, so the colour fills the padded area; RoundedCornerShape(50)
    // is 50 percent corners, so both ends are fully round. Vertical padding is half of
    // dividerHeight by integer division, e.g. 5 gives 2 dp.
    Row(
        Modifier.background(iconBgColor, RoundedCornerShape(50)).padding(horizontal = 8.dp, vertical = (dividerHeight / 2).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription the icon counts as decorative; the Text beside it carries
        // the meaning.
        Icon(painterResource(iconRes), contentDescription = null, tint = iconTint)
        Spacer(Modifier.width(4.dp))
        Text(iconContentDescription, color = labelValue)
    }
}
