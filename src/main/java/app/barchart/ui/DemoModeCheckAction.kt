/*
 * Sends a click to one of three outcomes: the demo-mode flag, the feature flag, or the fallback
 * action.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState
import com.quarebex.elbevex.data.FlaggedFeature
import com.quarebex.elbevex.data.SessionManager

class DemoModeCheckAction(
    val demoModeState: MutableState<Boolean>,
    val feature: FlaggedFeature?,
    val featureState: MutableState<Boolean>,
    val fallbackAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Demo mode wins even when the feature is enabled, and exactly one branch runs per call.
        when {
            // The comparison with true makes a null demo-mode value count as not in demo mode.
            SessionManager.isInDemoMode.value == true -> demoModeState.value = true
            // With no demo mode and a null feature, the click falls through to fallbackAction.
            feature !== null && feature.isFlagEnabled -> featureState.value = true
            else -> fallbackAction()
        }
    }
}
