/*
 * Shows the customer's lastNameOnlyError message in the error text style, and draws nothing while
 * that error is null.
 */
package app.productselection

import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo
import androidx.compose.material3.Text
import theme.AppTextStyles

@Composable
fun LastNameErrorText(
    info: ComposeCustomerInfo,
) {
    val error = info.lastNameOnlyError.value
    if (error != null) {
        Text(
            text = error,
            style = AppTextStyles.errorText,
        )
    }
}
