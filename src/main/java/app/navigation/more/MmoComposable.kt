/*
 * Runs the new-prospect flow in two steps, product selection and then personal info. Both steps
 * share one CreateProspectViewModel. Its uiState_ decides whether the license scan overlay
 * replaces the steps and whether a retry dialog shows. The personal-info step starts a camera
 * permission request, and that request's callback switches the view model into scan mode.
 */
package app.navigation.more

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.barchart.ui.DemoDialogs
import app.barchart.ui.RequestPermission
import app.events2.CreateProspectViewModel
import app.productselection.personalInfoScreen
import app.productselection.productSelectionScreen
import app.scan.ScanOverlay
import com.quarebex.elbevex.R
import kotlinx.coroutines.flow.update

@Composable
fun AnimatedContentScope.MmoComposable(
    permissionRequested: MutableState<Boolean>,
    stateHolder:         ScreenViewTracker,
    navigator:           NavHostController,
    backStack:           NavBackStackEntry,
) {
    // Passing backStack scopes the view model to this destination's entry.
    val viewModel: CreateProspectViewModel = hiltViewModel(backStack)
    // This is set to false on every composition of this screen, whatever it held before.
    permissionRequested.value = false
    val uiState: CreateProspectViewModel.UiState by viewModel.uiState_.collectAsState()
    // rememberSaveable keeps the rationale flag across configuration changes.
    val showCameraRationale = rememberSaveable { FalseStateFactory.invoke() }
    // The products are chosen first, then the personal info.
    val productsChosen = rememberSaveable { mutableStateOf(false) }

    // From personal info, back returns to products; only from the product step does it pop the
    // screen.
    BackHandler { if (productsChosen.value) productsChosen.value = false else navigator.popBackStack() }

    // License scanning replaces the form while this flag is set.
    if (uiState.showDLScreen) {
        // productsChosen is left unchanged while scanning, so closing the overlay returns to the
        // same step.
        ScanOverlay(onClose = viewModel::dismissDlScreen)
    } else if (!productsChosen.value) {
        // Saving only moves to the personal-info step; the selections stay in the view model's
        // state passed in here.
        productSelectionScreen(
            productsByLob = viewModel.dependentPicklists,
            selectedProducts = viewModel.productListState,
            onBackClicked = { navigator.popBackStack() },
            onCancelClicked = { navigator.popBackStack() },
            onSave = { productsChosen.value = true },
            isLoading = uiState.loading,
            buttonTitle = "Continue",
        )
    } else {
        // The DL button only raises the camera rationale; scanning starts later from the
        // permission callback.
        personalInfoScreen(
            onDLButtonClicked = { showCameraRationale.value = true },
            info = viewModel.customerInfo,
            onCancelClicked = { navigator.popBackStack() },
            onContinueClick = viewModel::createProspect,
        )
    }
    // Drawn on top of either branch; the permission flow clears the flag itself when dismissed.
    if (showCameraRationale.value) {
        RequestPermission(
            "android.permission.CAMERA",
            stringResource(R.string.camera_permission_rationale_body_dl),
            stringResource(R.string.camera_permission_rationale_heading),
            showCameraRationale,
        ) {
            // The rationale is cleared before showDLScreen is set, so the dialog is gone when the
            // overlay replaces the form.
            showCameraRationale.value = false
            viewModel.uiState_.update { it.copy(showDLScreen = true) }
        }
    }
    // A failed createLead offers to send it again.
    if (uiState.showRetryDialog) {
        // Both buttons call showRetryDialog; confirm then calls createProspect again.
        DemoDialogs.showAlertDialog(
            onDismissRequest = viewModel::showRetryDialog,
            onConfirm = { viewModel.showRetryDialog(); viewModel.createProspect() },
            title = stringResource(R.string.retry),
            body = stringResource(R.string.please_tap_the_button_to_retry),
            confirmText = stringResource(R.string.retry),
            dismissText = stringResource(R.string.cancel),
        )
    }
}
