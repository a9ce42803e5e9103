/*
 * Shows the main address validation message, read from a string resource when composed, so it
 * follows the device locale.
 */
package app.customerfound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R

object AddressValidationTextContent {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.address_validation_main_text))
    }
}
