package app.productselection

import androidx.compose.runtime.Composable
import com.quarebex.elbevex.base.ComposeCustomerInfo
import j2.jc_2
import theme.AppTextStyles

@Composable
fun LastNameErrorText(
    info: ComposeCustomerInfo,
) {
    val error = info.lastNameOnlyError.value
    // With a null error, nothing is emitted and the layout takes no space.
    if (error != null) {
        jc_2.b(
            text = error,
            style = AppTextStyles.errorText,
        )
    }
}
