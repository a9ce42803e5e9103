/*
 * Holds placeholder slot lambdas for the create-event name and location fields, each showing a
 * localized string resource as Text.
 */
package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R

object CreateEventComposables {
    val eventNamePlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.create_event_name_placeholder))
    }

    val eventLocationPlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.create_event_location_placeholder))
    }
}
