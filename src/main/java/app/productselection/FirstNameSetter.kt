/*
 * Formats a typed first name with the NAME input format, then stores it in the customer info.
 */
package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.utils.InputFormat

class FirstNameSetter(
    val info: ComposeCustomerInfo,
) : (String) -> Unit {
    override fun invoke(name: String) {
        info.firstName.value = InputFormat.NAME.format(name)
    }
}
