/*
 * Callback that hands the same book state object to both customers, so a later write to it is seen
 * through either one, then reports the current flag value to onChange when one is given.
 */
package app.customerselect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarebex.elbevex.base.ComposeCustomerInfo

class UpdateBookSelectionAction(
    val customerState: State<ComposeCustomerInfo?>?,
    val bookState: MutableState<String?>,
    val otherCustomerState: State<ComposeCustomerInfo?>?,
    val onChange: ((Boolean) -> Unit)?,
    val flagState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        customerState?.value?.bookSelected = bookState
        otherCustomerState?.value?.bookSelected = bookState
        if (onChange != null) {
            onChange(flagState.value)
        }
    }
}
