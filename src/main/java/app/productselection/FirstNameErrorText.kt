package app.productselection

import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo
import j2.jc_2
import theme.AppTextStyles

@Composable
fun FirstNameErrorText(
    firstName: ComposeCustomerInfo,
) {
    val error = firstName.firstNameError.value
    // With no error, nothing is emitted and no space is taken.
    if (error != null) {
        jc_2.b(
            text = error,
            style = AppTextStyles.errorText,
        )
    }
}
