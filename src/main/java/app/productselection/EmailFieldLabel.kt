/*
 * Labels the email field "Email", adding " (Optional)" whenever customerInfo.phoneNumber is not
 * blank.
 */
package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo

@Composable
internal fun EmailFieldLabel(customerInfo: ComposeCustomerInfo) {
    Text(
        text = "Email" + if (customerInfo.phoneNumber.value.isBlank()) "" else " (Optional)"
    )
}
