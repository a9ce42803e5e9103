/*
 * Text-change callback that writes each new email value into the shared customer info state.
 */
package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo

class EmailChangeHandler(
    private val customerInfo: ComposeCustomerInfo
) : (String) -> Unit {
    override fun invoke(email: String) {
        customerInfo.email.value = email
    }
}
