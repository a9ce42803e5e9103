/*
 * Lays out one template as a row, with title and track stacked on the left and a small circular
 * plus icon on the right. Nothing here handles clicks, so the card only displays the template.
 */
package app.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

@Composable
fun ColumnScope.TemplateCardContent(it: ValbeZaInnerClasses.Template) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f lets the text column take all the width the icon leaves, which pushes the icon
        // to the row's end.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // A null title or track is shown as "Not applicable".
            Text(
                text = it.title ?: "Not applicable",
                color = colorResource(id = R.color.text),
                fontSize = 16.sp
            )
            Text(
                text = it.track ?: "Not applicable",
                color = colorResource(id = R.color.text_grey_1),
            )
        }
        // Padding comes before clip and background, so the 20dp start gap stays outside the khaki
        // circle, and size makes the circle 24dp across.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(start = 20.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.khaki))
                .size(24.dp)
        ) {
            // Described as "Add Template" for accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "Add Template",
                tint = colorResource(id = R.color.text_black)
            )
        }
    }
}
