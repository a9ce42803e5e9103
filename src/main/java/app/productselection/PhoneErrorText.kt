/*
 * Composable that shows the phone number error string in the error text style, or draws nothing
 * while that string is null.
 */
package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.office.theme.errorTextStyle
import com.quarebex.elbevex.base.ComposeCustomerInfo

class PhoneErrorText(
    private val customerInfo: ComposeCustomerInfo
) {
    @Composable
    operator fun invoke() {
        customerInfo.phoneNumberErrorString.value?.let {
            Text(
                text = it,
                style = errorTextStyle
            )
        }
    }
}
