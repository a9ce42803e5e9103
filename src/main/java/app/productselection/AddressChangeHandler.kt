/*
 * Forwards each string it is given into customerInfo.address, usable wherever a (String) -> Unit
 * callback is expected.
 */
package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo

class AddressChangeHandler(
    private val customerInfo: ComposeCustomerInfo
) : (String) -> Unit {
    override fun invoke(address: String) {
        customerInfo.address.value = address
    }
}
