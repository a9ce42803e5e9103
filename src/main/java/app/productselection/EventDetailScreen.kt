/*
 * Renders an event's detail page and its edit page with Jetpack Compose, with every dialog and the
 * options sheet switched on and off by mutable flags held in EventDetailsUiState. Taps only set or
 * clear those flags, and because the flags are read during composition, changing one recomposes
 * the screen and shows or hides the matching UI. The caller's cancel, edit and create-prospect
 * callbacks run only from a dialog or sheet action. The create-prospects button chooses between
 * the too-early alert and the opt-in disclaimer from isCurrentEvent, and the sheet's cancel choice
 * hands over to the delete-confirmation dialog. EditEventScreen puts an app bar above
 * CreateEventForm for editing.
 */
package app.productselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight8
import app.events2.EventDetailsViewModel.EventDetailsUiState
import app.events2.EventFormState
import app.theme.bodyTextColor
import app.theme.bodyTextStyle
import app.theme.imageBackgroundColor
import app.theme.titleTextColor
import app.theme.titleTextStyle
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem

/**
 * The dialogs are declared before the Scaffold and depend only on their flags, so more than one
 * can be composed at once if several flags are true together.
 */
@Composable
fun EventDetailScreen(
    analyticsHelper: ScreenViewTracker,
    event: AgentEventItem,
    uiState: EventDetailsUiState,
    onCancelEvent: () -> Unit,
    onEditEvent: () -> Unit,
    onCreateProspect: () -> Unit,
    onBackPressed: () -> Unit,
) {
    if (uiState.shouldShowTooEarlyForProspects.value) {
        // This alert has no dismiss button, so OK and tapping outside both just clear the flag and
        // nothing else happens.
        DemoDialogs.showAlertDialog(
            onDismissRequest = { uiState.shouldShowTooEarlyForProspects.value = false },
            onConfirm = { uiState.shouldShowTooEarlyForProspects.value = false },
            title = stringResource(id = R.string.event_details_too_early_title),
            body = stringResource(id = R.string.event_details_too_early_body),
            confirmText = stringResource(id = android.R.string.ok),
        )
    }

    if (uiState.shouldShowDeleteDialog.value) {
        val title = stringResource(id = R.string.cancel_event_dialog_title)
        val body = stringResource(id = R.string.cancel_event_dialog_body)
        val yes = stringResource(id = R.string.yes)
        val no = stringResource(id = R.string.no)
        // Confirming calls onCancelEvent and does not clear shouldShowDeleteDialog here; only "no"
        // or dismissing outside resets the flag.
        DemoDialogs.showAlertDialog(
            onDismissRequest = { uiState.shouldShowDeleteDialog.value = false },
            onConfirm = { onCancelEvent() },
            onDismiss = { uiState.shouldShowDeleteDialog.value = false },
            title = title,
            body = body,
            confirmText = yes,
            dismissText = no,
        )
    }

    if (uiState.shouldShowOptInMessage.value) {
        // OK clears the flag first and then calls onCreateProspect, so the prospect flow starts
        // only after this disclaimer is accepted; cancel just clears the flag.
        DemoDialogs.showAlertDialog(
            onDismissRequest = { uiState.shouldShowOptInMessage.value = false },
            onConfirm = { uiState.shouldShowOptInMessage.value = false;onCreateProspect() },
            onDismiss = { uiState.shouldShowOptInMessage.value = false },
            title = stringResource(R.string.event_details_create_disclaimer_title),
            body = stringResource(R.string.event_details_create_disclaimer),
            confirmText = stringResource(id = android.R.string.ok),
            dismissText = stringResource(id = android.R.string.cancel),
        )
    }

    // The top bar's navigation action is wired straight to onBackPressed, with no flag involved.
    Scaffold(
        topBar = {
            AppComponents.DetailAppBar(
                title = stringResource(R.string.event_detail_screen_title),
                onNavigate = onBackPressed,
            )
        },
        content = { innerPadding ->
            // Event details on top, create prospects button pushed to the bottom
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colorScheme.background)
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {

                // The image and text are grouped in one child so that SpaceBetween on the outer
                // column pushes the primary button to the bottom when the content is shorter than
                // the screen.
                Column {
                    Box(
                        modifier = Modifier
                            .background(color = imageBackgroundColor)
                            .fillMaxWidth()
                    ) {
                        // A null contentDescription makes accessibility services skip the picture.
                        Image(
                            painter = painterResource(id = (R.drawable.agent_w_customer)),
                            contentDescription = null,
                        )
                    }
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        SpacerHeight24()
                        Text(
                            event.eventName,
                            color = MaterialTheme.colorScheme.titleTextColor(),
                            style = titleTextStyle,
                        )
                        SpacerHeight16()
                        Text(
                            event.location,
                            color = MaterialTheme.colorScheme.bodyTextColor(),
                            style = bodyTextStyle,
                        )

                        SpacerHeight8()

                        // A null eventDateString shows the fixed text "Not applicable" instead.
                        Text(
                            event.eventDateString ?: "Not applicable",
                            color = MaterialTheme.colorScheme.bodyTextColor(),
                            style = bodyTextStyle,
                        )

                        SpacerHeight8()
                    }

                    // The edit button appears only when isCurrentEvent compares equal to false;
                    // any other value hides it. Tapping it opens the options sheet and does not
                    // call onEditEvent directly.
                    if (event.isCurrentEvent == false) {
                        TextButton(
                            onClick = { uiState.shouldShowEventOptions.value = true },
                            modifier = Modifier.padding(start = 8.dp),
                        ) {
                            Text(text = stringResource(R.string.edit_event_button))
                        }
                    }
                }

                AppComponents.PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    text = stringResource(R.string.create_prospects_button),
                    onClick = {
                        if (event.isCurrentEvent == false) {
                            // For example, isCurrentEvent false sets the too-early flag, whose
                            // alert only closes, so onCreateProspect is not reached on this path.
                            uiState.shouldShowTooEarlyForProspects.value = true
                        } else {
                            // Any other value opens the opt-in disclaimer, whose OK leads to
                            // onCreateProspect.
                            uiState.shouldShowOptInMessage.value = true
                        }
                    }
                )
            }

            if (uiState.shouldShowEventOptions.value) {
                // Choosing cancel closes the sheet and raises the delete dialog, and
                // EditEventBottomSheet then also calls onDismiss, which clears
                // shouldShowEventOptions a second time. Choosing edit calls onEditEvent, and the
                // sheet's onDismiss then clears the flag.
                EditEventBottomSheet(
                    onEditEvent = onEditEvent,
                    onCancelEvent = {
                        uiState.shouldShowEventOptions.value = false
                        uiState.shouldShowDeleteDialog.value = true
                    },
                    onDismiss = { uiState.shouldShowEventOptions.value = false })
            }
        }
    )
}

/**
 * Each button runs its own action first and then onDismiss, so the onDismiss passed in must still
 * work after the action has run. Swiping the sheet away or tapping outside it calls only
 * onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditEventBottomSheet(
    onEditEvent: () -> Unit,
    onCancelEvent: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack),
        content = {
            TextButton(
                onClick = {
                    onEditEvent()
                    onDismiss()
                },
                modifier = Modifier.padding(start = 8.dp),
            ) {
                Text(text = stringResource(R.string.edit_event_button))
            }
            TextButton(
                onClick = {
                    onCancelEvent()
                    onDismiss()
                },
                modifier = Modifier.padding(start = 8.dp),
            ) {
                Text(text = stringResource(R.string.cancel_event_button))
            }
        })
}

/**
 * The column scrolls as a whole, so the app bar scrolls away together with the form. The bar's
 * back action calls onCloseClick.
 */
@Composable
fun EditEventScreen(
    uiState: EventDetailsUiState,
    editEventItem: EventFormState,
    onSaveClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
    ) {
        AppComponents.AppBar(
            title = stringResource(id = R.string.edit_event_title),
            onBack = onCloseClick
        )
        // The form gets the editable state and the save callback by position; saving is handled
        // entirely through onSaveClick.
        CreateEventForm(editEventItem, onSaveClick)
    }
}
