/*
 * Formats a typed last name with the NAME input format, then stores it in the customer info.
 */
package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.utils.InputFormat

class LastNameSetter(
    val info: ComposeCustomerInfo,
) : (String) -> Unit {
    override fun invoke(name: String) {
        info.lastName.value = InputFormat.NAME.format(name)
    }
}
