/*
 * Draws the calendar drawable as a Material Icon, tinted with the mmo_red color resource.
 */
package app.customerfound

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

object CalendarIconContent {
    @Composable
    operator fun invoke() {
        // The null content description leaves the icon with no accessibility label of its own.
        Icon(painterResource(R.drawable.ic_calendar), null, tint = colorResource(R.color.mmo_red))
    }
}
