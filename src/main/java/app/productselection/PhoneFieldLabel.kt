/*
 * Composable phone field label that appends " (Optional)" only when the email is non-null and
 * non-blank.
 */
package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo

class PhoneFieldLabel(
    private val customerInfo: ComposeCustomerInfo
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "Phone number${if (customerInfo.email.value?.isNotBlank() == true) " (Optional)" else ""}",
        )
    }
}
