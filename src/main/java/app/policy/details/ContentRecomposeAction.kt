/*
 * Wraps a composable call so the coverage summary section can be drawn later from a stored tracker
 * and fire policy state.
 */
package app.policy.details

import androidx.compose.runtime.Composable
import app.analytics.ScreenViewTracker
import app.policy.FirePolicyDetailViewModel.PolicyUiState

/**
 * Recomposes the coverage summary section with the captured arguments.
 */
class ContentRecomposeAction(private val controller: ScreenViewTracker, private val uiState: PolicyUiState, private val changedFlags: Int) {
    @Composable
    operator fun invoke() {
        // Passes the stored tracker and state on unchanged, so the section shows the state
        // captured at construction.
        PolicyDetailsScreens.CoverageSummarySection(controller, uiState)
    }
}
