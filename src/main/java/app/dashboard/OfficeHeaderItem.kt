/*
 * Draws the office screen's header inside a lazy list item: a bold "Office view" title with
 * today's date under it, coloured by the theme's titleColor and subtitleColor, with 32 dp of space
 * above and 24 dp below. The date uses the full weekday, the full month name, a two-digit day and
 * a four-digit year. Locale.US keeps the names in English whatever the device language. The date
 * is read from Calendar each time the item composes, so it only changes on recomposition.
 */
package app.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.office.theme.subtitleColor
import app.office.theme.titleColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object OfficeHeaderItem {
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = "Office view",
            color = MaterialTheme.colorScheme.titleColor,
            fontWeight = FontWeight.Bold,
            fontSize = 32.sp
        )
        val format = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US)
        Text(
            text = format.format(Calendar.getInstance().time),
            color = MaterialTheme.colorScheme.subtitleColor,
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
