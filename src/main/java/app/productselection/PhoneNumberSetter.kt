package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.utils.InputFormat
import app.regex.s_2

class PhoneNumberSetter(
    val info: ComposeCustomerInfo,
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        // The phone formatter runs first, so s_2.n0 only receives formatted text.
        info.phoneNumber.value = s_2.n0(
            10,
            InputFormat.PHONE.format(phoneNumber),
        )
    }
}
