/*
 * Gates an action on demo mode by raising the given flag instead of proceeding.
 */
package app.more.menu

import androidx.compose.runtime.MutableState
import com.quarebex.elbevex.data.SessionManager

class DemoModeToggle(private val demoState: MutableState<Boolean>, private val onProceed: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Only an explicit true counts, so null or false proceeds.
        if (SessionManager.isInDemoMode().value == true) {
            demoState.value = true
        } else {
            onProceed()
        }
    }
}
