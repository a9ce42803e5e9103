/*
 * Reacts to Play Core install-state callbacks and, once the update download has finished, flags
 * the owning view model's UI state as completed.
 */
package app.viewmodel

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.flow.update

class SearchStateListener(
    val owner: AppUpdateViewModel
): InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // only a finished download (status 11) marks the owner's update as completed
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // update applies the copy atomically to the owner's state flow, and every other field
            // keeps its current value.
            owner.uiState.update { it.copy(updateCompleted = true) }
        }
    }
}
