/*
 * Does the same steps as DeselectFirstCustomerAction with non-nullable customer values: the flag
 * becomes false, the first customer is marked selected and the second unmarked, and absent states
 * are skipped.
 */
package app.customerselect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarebex.elbevex.base.ComposeCustomerInfo

class DeselectSecondCustomerAction(val selectedState: MutableState<Boolean>, val firstCustomerState: State<ComposeCustomerInfo>?, val secondCustomerState: State<ComposeCustomerInfo>?) : Function0<Unit> {
    override fun invoke() {
        selectedState.value = false
        firstCustomerState?.value?.isSelected = true
        secondCustomerState?.value?.isSelected = false
    }
}
