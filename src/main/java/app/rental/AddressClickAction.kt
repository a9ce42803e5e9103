/*
 * Callback that reports an address tap by passing the address string resource id.
 */
package app.rental

import com.quarebex.elbevex.R

class AddressClickAction(private val onItemClick: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke(R.string.address)
    }
}
