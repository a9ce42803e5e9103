/*
 * Shows customerInfo.addressError in the error text style, and draws nothing at all while that
 * value is null.
 */
package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo
import theme.ErrorTextStyle

@Composable
internal fun AddressErrorText(customerInfo: ComposeCustomerInfo) {
    customerInfo.addressError.value?.let {
        Text(
            text = it,
            style = ErrorTextStyle
        )
    }
}
