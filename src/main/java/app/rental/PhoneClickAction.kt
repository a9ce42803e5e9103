/*
 * Callback that reports a phone tap by passing the phone number string resource id.
 */
package app.rental

import com.quarebex.elbevex.R

class PhoneClickAction(private val onItemClick: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke(R.string.phone_number)
    }
}
