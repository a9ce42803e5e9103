/*
 * Same steps as SelectFirstCustomerAction with non-nullable customer values: the flag becomes
 * true, the first customer is unmarked and the second marked selected, and absent states are
 * skipped.
 */
package app.customerselect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarebex.elbevex.base.ComposeCustomerInfo

class SelectSecondCustomerAction(val selectedState: MutableState<Boolean>, val firstCustomerState: State<ComposeCustomerInfo>?, val secondCustomerState: State<ComposeCustomerInfo>?) : Function0<Unit> {
    override fun invoke() {
        selectedState.value = true
        firstCustomerState?.value?.isSelected = false
        secondCustomerState?.value?.isSelected = true
    }
}
