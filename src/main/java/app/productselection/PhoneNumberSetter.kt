package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.utils.InputFormat

class PhoneNumberSetter(
    val info: ComposeCustomerInfo,
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        // The phone formatter runs first, so only its digits are cut to ten.
        info.phoneNumber.value = InputFormat.PHONE.format(phoneNumber).take(10)
    }
}
