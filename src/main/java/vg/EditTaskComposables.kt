/*
 * Renders the task editing screen, which switches between a task form and a full-screen outcome
 * comment editor based on two saveable flags. The top bar Save opens the outcome editor first when
 * no outcome is entered, and otherwise calls onSave directly. Outcome text is written straight
 * into uiState.editedTaskInfo.taskOutcome, so the caller's save reads what was typed. A close-case
 * dialog and system back handling sit over both views, and the screen closes itself once uiState
 * reports the edit is done.
 */
package vg

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents.Loading
import app.barchart.ui.AppComponents.PrimaryButton
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.TopBarAction
import app.barchart.ui.defaultTextFieldColors
import app.barchart.ui.DemoDialogs.showAlertDialog
import app.createtask.EditTaskViewModel
import app.createtask.EditTaskViewModel.EditTaskUiState
import salesforce.createtask.TaskFormContent

/**
 * uiState defaults to a fresh EditTaskUiState, while viewModel is read only for the error values
 * handed to the form; every callback is only invoked here.
 */
@Composable
fun EditTaskComposables(
    uiState: EditTaskUiState = EditTaskUiState(),
    viewModel: EditTaskViewModel,
    analyticsHelper: ScreenViewTracker,
    onCloseCase: () -> Unit,
    onIgnoreCloseCase: () -> Unit,
    closeOutcome: () -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit,
) {
    // rememberSaveable keeps these flags across configuration changes and process recreation, so
    // an open dialog or outcome editor reappears after rotation.
    var showCloseCase by rememberSaveable {
        mutableStateOf(false)
    }
    var showOutcome by rememberSaveable {
        mutableStateOf(false)
    }

    // Back is intercepted only while the dialog or outcome editor is open. The outcome editor is
    // dismissed first, so with both flags set one press clears showOutcome and a second clears
    // showCloseCase; otherwise back falls through to the normal handler.
    BackHandler(enabled = showCloseCase || showOutcome) {
        if (showOutcome) {
            showOutcome = false
        } else {
            if (showCloseCase) {
                showCloseCase = false
            }
        }
    }

    // Keyed on edited, so this runs when the flag changes rather than on each recomposition; once
    // it turns true the screen leaves through onClose, and a later false does nothing.
    LaunchedEffect(uiState.edited) {
        if (uiState.edited) {
            onClose()
        }
    }

    // Every button hides the dialog: confirm also closes the case, No reports the refusal through
    // onIgnoreCloseCase, and tapping outside only hides it.
    if (showCloseCase) {
        showAlertDialog(
            onDismissRequest = {
                showCloseCase = false
            },
            onConfirm = {
                onCloseCase()
                showCloseCase = false
            },
            onDismiss = {
                showCloseCase = false
                onIgnoreCloseCase()
            },
            title = "Close Case?",
            body = "Do you want to also close the associated case?",
            confirmText = "Yes",
            dismissText = "No",
        )
    }

    // The outcome editor replaces the task form entirely instead of overlaying it.
    if (showOutcome) {
        // The top bar arrow here calls the caller's closeOutcome, while system back clears
        // showOutcome locally.
        Scaffold(
            topBar = {
                TopBar(
                    title = "Add Outcome Comments",
                    onBack = closeOutcome
                )
            },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
        ) {
            // A null outcome is shown as an empty field.
            val outcome = uiState.editedTaskInfo.taskOutcome.value ?: ""

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // Input past 32000 characters is cut, so pasting 32010 characters keeps the first
                // 32000; the value goes into the shared task info rather than local state.
                OutlinedTextField(
                    value = outcome,
                    onValueChange = { outcome ->
                        uiState.editedTaskInfo.taskOutcome.value = outcome.take(32000)
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = 16.dp),
                    placeholder = EditTaskComposableSingletons.textFieldLambda,
                    supportingText = {
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // The counter reads the stored value, so after a long paste it shows
                            // 32000/32000, and a null outcome counts as 0.
                            Text(
                                "${uiState.editedTaskInfo.taskOutcome.value?.length ?: 0}/32000",
                                modifier = Modifier
                                    .padding(end = 6.dp)
                                    .semantics {
                                        // Screen readers hear the count as words instead of the
                                        // slash form.
                                        contentDescription =
                                            "${uiState.editedTaskInfo.taskOutcome.value?.length ?: 0} out of 32000"
                                    },
                                fontSize = 12.sp
                            )
                        }
                    },
                    colors = defaultTextFieldColors()
                )
                // Hides the outcome editor before saving, and saves even when the field was left
                // empty.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(bottom = 16.dp),
                    text = "Save",
                    onClick = {
                        showOutcome = false
                        onSave()
                    }
                )
            }
        }
    } else {
        // Task form view; its back arrow leaves the screen through onClose.
        Scaffold(
            topBar = {
                TopBar(
                    title = "Edit Task Details",
                    onBack = onClose,
                    actions = listOf(
                        TopBarAction(
                            icon = { Text("Save") },
                            onClick = {
                                if (uiState.editedTaskInfo.taskOutcome.value.isNullOrEmpty()) {
                                    // A null or empty outcome opens the outcome editor instead of
                                    // saving, so the user is asked for comments first.
                                    showOutcome = true
                                } else {
                                    // An outcome is already present, so the save goes ahead
                                    // without the editor.
                                    onSave()
                                }
                            }
                        )
                    )
                )
            },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
        ) { paddingValues ->
            Box(modifier = Modifier
                .padding(paddingValues)
            ) {
                // loading is checked before taskLoading, so with both true the "Loading" label
                // shows; the form appears only when neither is set.
                if (uiState.loading) {
                    Loading("Loading", modifier = Modifier.fillMaxSize())
                } else if (uiState.taskLoading) {
                    Loading("Updating Task", modifier = Modifier.fillMaxSize())
                } else {
                    // Comments can be written only when the task had none; the pivot switch shows
                    // when editing.
                    TaskFormContent(
                        currentTask = uiState.editedTaskInfo,
                        agents = uiState.listOfAgents,
                        statusErrors = viewModel.toastMessage.value,
                        priorityErrors = viewModel.dialogMessage.value,
                        lobErrors = viewModel.snackbarMessage.value,
                        categoryErrors = viewModel.navigationEvent.value,
                        subCategories = uiState.subCatMap,
                        isEditable = uiState.hasNoComments,
                        showPivot = true,
                        onAgentSelected = { uiState.selectAgent(it) }
                    )
                }
            }
        }
    }
}
