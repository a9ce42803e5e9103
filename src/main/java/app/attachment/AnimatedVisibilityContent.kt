package app.attachment

import androidx.compose.runtime.Composable
import app.analytics.ScreenViewTracker
import valbeza.ArchiveInteractionViewModel
import valbeza.ValbeZaDashboardViewModel

/** The inbox's selection bar: cancel, star, and archive (its warning first) and hide (its confirm dialog first). */
@Composable
fun SelectionActionsBar(
    uiState: ValbeZaDashboardViewModel.DashboardUiState,
    onCancel: () -> Unit,
    onStar: () -> Unit,
    archiveViewModel: ArchiveInteractionViewModel,
    analyticsHelper: ScreenViewTracker,
    screenId: Int,
) {
    MessageSelectionTopBar(
        onCancel,
        onStar,
        ViewModelLaunchAction(archiveViewModel),
        RetryLoadAction(uiState, analyticsHelper, screenId),
        true,
    )
}
