/*
 * Updates the customer zip on each edit, keeping at most the first five characters of what
 * StringUtils.digitsOnly returns.
 */
package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo
import com.quarebex.elbevex.utils.StringUtils

class ZipCodeChangeHandler(
    private val customerInfo: ComposeCustomerInfo
) : (String) -> Unit {
    override fun invoke(zipCode: String) {
        customerInfo.zip.value = StringUtils.digitsOnly(zipCode).take(5)
    }
}
