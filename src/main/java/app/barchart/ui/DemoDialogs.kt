package app.barchart.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FlaggedFeature
import com.quarebex.elbevex.data.SessionManager

/**
 * The dialogs shown in place of an action: a feature switched off by its flag, a feature not
 * offered in demo mode, and a plain confirm/dismiss alert.
 */
object DemoDialogs {
    /** Shows the flag's own title and message; OK clears [state], which closes the dialog. */
    @Composable
    fun showFeatureFlagDialog(state: MutableState<Boolean>, feature: FlaggedFeature?) {
        showAlertDialog(
            onDismissRequest = { state.value = false },
            onConfirm = { state.value = false },
            title = feature?.title ?: "Feature unavailable",
            body = feature?.message ?: "This feature is not available right now.",
            confirmText = "OK",
        )
    }

    /** Tells the user the action is not offered in demo mode; OK clears [state]. */
    @Composable
    fun showDemoModeDialog(state: MutableState<Boolean>) {
        showAlertDialog(
            onDismissRequest = { state.value = false },
            onConfirm = { state.value = false },
            title = "Demo mode",
            body = "This feature is not available in demo mode.",
            confirmText = "OK",
        )
    }

    /** An alert with a confirm button and, when [dismissText] is given, a dismiss button. */
    @Composable
    fun showAlertDialog(
        onDismissRequest: () -> Unit,
        onConfirm: () -> Unit,
        title: String,
        body: String,
        confirmText: String,
        onDismiss: () -> Unit = onDismissRequest,
        dismissText: String? = null,
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = { TextButton(onClick = onConfirm) { Text(text = confirmText) } },
            dismissButton = dismissText?.let { { TextButton(onClick = onDismiss) { Text(text = it) } } },
            title = { Text(text = title) },
            text = { Text(text = body) },
        )
    }
}

/**
 * The document upload's Help, which its UPLOAD also opens in demo mode: there it says that the
 * feature is not offered, else how the screen works.
 */
@Composable
fun DemoDialog(state: MutableState<Boolean>) {
    if (SessionManager.demoMode) return DemoDialogs.showDemoModeDialog(state)
    DemoDialogs.showAlertDialog(
        onDismissRequest = { state.value = false },
        onConfirm = { state.value = false },
        title = "Help",
        body = "Describe each document, take its photo, then tap UPLOAD. A photo can be up to 17MB. " +
            stringResource(R.string.claim_doc_footnote),
        confirmText = "OK",
    )
}

/** A confirm/cancel dialog: [onDismissRequest] for a tap outside or Back, [onDismiss] for the cancel button. */
@Composable
fun ConfirmationDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    body: String,
    confirmText: String,
    dismissText: String,
) = DemoDialogs.showAlertDialog(onDismissRequest, onConfirm, title, body, confirmText, onDismiss, dismissText)
