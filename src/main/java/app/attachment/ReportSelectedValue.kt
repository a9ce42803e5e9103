/*
 * Turns a chosen value into both an analytics screen view and a state update.
 */
package app.attachment

import app.analytics.ScreenViewTracker
import androidx.compose.runtime.MutableState

class ReportSelectedValue(
    private val analytics: ScreenViewTracker,
    private val selectedValueState: MutableState<String>,
) : Function1<String, Unit> {
    /**
     * Tracks "SF Connect:$value" and updates [selectedValueState].
     */
    override fun invoke(value: String) {
        // For example, the value "Greetings" gives "SF Connect:Greetings".
        val screenName = "SF Connect:$value"

        analytics.trackCustomScreenView(screenName)

        // The state is written only after tracking returns.
        selectedValueState.value = value
    }
}
