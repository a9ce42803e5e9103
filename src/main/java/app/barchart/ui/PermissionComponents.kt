/*
 * Runs a runtime-permission request from Compose and, when the user denies it, offers a dialog
 * that opens this app's system settings page. RequestPermission launches the system prompt once
 * and records that an answer arrived. It also watches the permission status: Granted calls
 * onPermissionGranted, and Denied sets one of two flags. RationaleDialog appears only after the
 * prompt has answered and one of those flags is set. Dismissing it also clears the caller's
 * shouldShowPermissionFlow.
 */
package app.barchart.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.quarebex.elbevex.R

@Composable
fun RationaleDialog(
    rationaleMessage: String,
    rationaleHeading: String,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val settings = stringResource(id = R.string.settings)
    val notNow = stringResource(id = R.string.not_now)

    // Both buttons call onDismiss first, so the dialog closes whether or not the user goes on to
    // settings.
    DemoDialogs.showAlertDialog(
        onDismissRequest = { onDismiss() },
        onConfirm = {
            onDismiss()
            val intent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                ).apply {
                    // A package URI carrying this app's package name makes the settings screen
                    // open on this app's own details page.
                    data = Uri.fromParts("package", context.packageName, null)
                }
            context.startActivity(intent)
        },
        onDismiss = {
            onDismiss()
        },
        title = rationaleHeading,
        body = rationaleMessage,
        confirmText = settings,
        dismissText = notNow,
    )
}

/**
 * Requests the permission once when first composed and reacts to every later status change.
 * Dismissing the settings dialog clears shouldShowPermissionFlow so the caller can stop showing
 * this flow. The dialog waits for the system prompt's answer.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestPermission(
    permission: String,
    rationaleMessage: String,
    rationaleHeading: String,
    shouldShowPermissionFlow: MutableState<Boolean>,
    onPermissionGranted: () -> Unit,
) {
    val permissionState = rememberPermissionState(permission)
    val permissionRequestedShouldShowRationale = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    // This flag is never reset once set, so after the first answer any later denial shows the
    // dialog at once.
    val permissionRequested = remember { mutableStateOf(false) }

    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            permissionRequested.value = true
            // A grant also changes permissionState.status, so the status effect below can call
            // onPermissionGranted as well, and the callback may run more than once.
            if (isGranted) {
                onPermissionGranted()
            }
        }

    // Keyed on Unit, so the prompt launches once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        requestPermissionLauncher.launch(permissionState.permission)
    }

    // This also runs on the first composition with the status from before the request. For a
    // permission not yet granted that status is Denied, which sets a flag before the user answers.
    // For one already granted it calls onPermissionGranted straight away.
    LaunchedEffect(permissionState.status) {
        if (permissionState.status is PermissionStatus.Granted) {
            onPermissionGranted()
        } else if (permissionState.status is PermissionStatus.Denied) {
            if (permissionState.status.shouldShowRationale) {
                permissionRequestedShouldShowRationale.value = true
            } else {
                // Denied without a rationale: offer the app settings dialog
                showDialog.value = true
            }
        }
    }

    // A denial with a rationale shows the same dialog, which carries the rationale message.
    if ((showDialog.value || permissionRequestedShouldShowRationale.value) && permissionRequested.value) {
        RationaleDialog(
            rationaleMessage = rationaleMessage,
            rationaleHeading = rationaleHeading,
            onDismiss = {
                showDialog.value = false
                shouldShowPermissionFlow.value = false
            },
        )
    }
}
