/*
 * Shows the customer's city error in error style only while cityError holds a non-null value;
 * otherwise it renders nothing.
 */
package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo
import app.office.theme.ElbeVexTypography

class CityErrorMessage(
    private val customerInfo: ComposeCustomerInfo,
) {
    @Composable
    operator fun invoke() {
        customerInfo.cityError.value?.let { Text(it, style = ElbeVexTypography.errorStyle) }
    }
}
