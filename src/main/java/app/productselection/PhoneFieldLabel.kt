package app.productselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.quarebex.elbevex.base.ComposeCustomerInfo

class PhoneFieldLabel(
    private val customerInfo: ComposeCustomerInfo
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        Text(
            text = "Phone number${if (customerInfo.email.value?.isNotBlank() == true) " (Optional)" else ""}",
        )
    }
}
