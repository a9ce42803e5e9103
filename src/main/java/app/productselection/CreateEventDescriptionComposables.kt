/*
 * Provides the icon slot for the create-event description: a plus drawable tinted with the theme's
 * primary color and padded 24 dp on every side. The localized string is used as the icon's
 * accessibility description, not as visible text.
 */
package app.productselection

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.office.theme.ElbeVexColors
import com.quarebex.elbevex.R

object CreateEventDescriptionComposables {
    val createEventDescription: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = stringResource(R.string.create_event_description),
            modifier = Modifier.padding(24.dp),
            tint = ElbeVexColors.primary
        )
    }
}
