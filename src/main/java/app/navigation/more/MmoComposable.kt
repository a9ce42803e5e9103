package app.navigation.more

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.events2.CreateProspectViewModel
import app.permissions.RationaleDialog
import app.productselection.productSelectionScreen
import app.scan.ScanOverlay
import com.quarebex.elbevex.R
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun AnimatedContentScope.MmoComposable(
    permissionRequested: MutableState<Boolean>,
    stateHolder:         ScreenViewTracker,
    navigator:           NavHostController,
    backStack:           NavBackStackEntry,
) {
    // Scoped to this back stack entry, so the view model lives as long as this destination.
    val viewModel: CreateProspectViewModel = hiltViewModel(backStack)
    // Reset on every recomposition of this destination, not only on first entry.
    permissionRequested.value = false
    val uiState: CreateProspectViewModel.ProspectUiState by viewModel.uiState.asStateFlow()
        .collectAsState(CreateProspectViewModel.ProspectUiState())
    // Kept across configuration changes and process recreation, so an open dialog stays open.
    val showCameraRationale = rememberSaveable { FalseStateFactory.invoke() }

    BackHandler(onBack = ProspectBackAction)

    // License scanning replaces product selection while this flag is set.
    if (uiState.showDLScreen) {
        ScanOverlay(
            CreateProspectLicenseAction(stateHolder, viewModel),
            DismissDlScreenAction(stateHolder, viewModel),
            ProspectFailureAction(stateHolder, viewModel),
        )
    } else {
        // Keyed on the flag's state holder, so the same lambda is passed on each recomposition.
        productSelectionScreen(
            onRequestCamera = remember(showCameraRationale) { { showCameraRationale.value = true } },
            user = viewModel.customerInfo,
            backNavAction = ProspectDismissAction(navigator, stateHolder),
            onSubmitLicense = LicenseSetupAction(navigator, stateHolder),
        )
    }
    // Drawn on top of either branch; the dialog receives the flag state itself.
    if (showCameraRationale.value) {
        val rationaleHeading = stringResource(R.string.camera_permission_rationale_heading)
        RationaleDialog(
            "android.permission.CAMERA",
            stringResource(R.string.camera_permission_rationale_body_dl),
            rationaleHeading,
            showCameraRationale,
            RequestPermission(stateHolder, viewModel, showCameraRationale),
        )
    }
}
