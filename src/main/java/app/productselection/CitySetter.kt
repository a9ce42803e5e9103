/*
 * Returns a lambda that writes the given city into the customer info's city value.
 */
package app.productselection

import com.quarebex.elbevex.base.ComposeCustomerInfo

fun CitySetter(customerInfo: ComposeCustomerInfo) =
    { city: String ->
        customerInfo.city.value = city
    }
