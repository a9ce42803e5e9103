/*
 * Jetpack Compose screens for a message inbox dashboard. ValbeZaDashboard collects the dashboard
 * view model's UI state and picks one screen: a loading screen, the opted-out screen, the archive
 * form dialog, or the inbox. InboxContent draws the status filter chips, the paged message list, a
 * selection action bar and confirmation dialogs for archive and hide. Archive progress is read
 * straight from ArchiveInteractionViewModel.archiveState, and dashboard data comes in through
 * DashboardUiState. User actions go back to the view models as callbacks, most of them method
 * references.
 */
package app.attachment

import app.analytics.ScreenViewTracker
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amssfconnect.interaction.RetrieveInteractionProvider.Companion.STATUS
import app.barchart.ui.ConfirmationDialog
import app.barchart.ui.AppComponents.LoadingScreen
import app.barchart.ui.AppComponents.ScreenTitle
import theme.FabBackground
import theme.SelectedMessageDark
import theme.SelectedMessageLight
import theme.SelectedMessageText
import valbeza.ArchiveInteractionViewModel
import valbeza.InteractionPreview
import valbeza.ValbeZaDashboardViewModel

// Full-screen dialog in which the line of business and intent for an archived message are chosen.
@Composable
fun MessageListScreen(
    intents: List<String>? = null,
    linesOfBusiness: List<String>? = null,
    onDismiss: (() -> Unit)? = null,
    analyticsHelper: ScreenViewTracker,
    onConfirm: ((String, String) -> Unit)? = null
) {
    // Both choices start as "Unknown" and are saveable, so they survive the dialog being
    // recreated. The same state objects go to both the top bar and the content, so a value set in
    // one is seen by the other.
    val lineOfBusiness = rememberSaveable { mutableStateOf("Unknown") }
    val intent = rememberSaveable { mutableStateOf("Unknown") }
    // usePlatformDefaultWidth = false lets the Scaffold inside fill the whole screen. A dismiss
    // request (back or outside touch) calls onDismiss only when one was given; with null nothing
    // happens.
    Dialog(
        onDismissRequest = { onDismiss?.invoke() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ArchiveFormTopBar(onDismiss, onConfirm, lineOfBusiness, intent) },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
        ) { padding ->
            ArchiveFormContent(linesOfBusiness, lineOfBusiness, intents, intent, analyticsHelper, padding)
        }
    }
}

/**
 * Shown by InboxContent only when the loaded list exists but has zero items: a full-width image
 * above a centred bold caption.
 */
@Composable
fun EmptyMessagesPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
    ) {
        Image(
            painter = painterResource(R.drawable.home_office),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = "No messages",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.text),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun StatusFilterRow(
    selected: STATUS = STATUS.ALL,
    onSelect: ((STATUS) -> Unit)? = null
) {
    // Shared by all the chips and seeded from selected only on first composition; remember has no
    // key, so a later selected value does not reset it.
    val selectedState = remember { mutableStateOf(selected) }
    // Exactly these four chips, in this order, centred in the row.
    val filters = arrayListOf(STATUS.ALL, STATUS.MY_MESSAGES, STATUS.FOLLOWUP, STATUS.UNREAD)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        items(filters) { filter ->
            StatusFilterChip(filter, selectedState, onSelect)
        }
    }
}

// The view model changes a row's message in place (star, read, selection): the row is redrawn
// with its list, not skipped for being handed the same message.
@NonSkippableComposable
@Composable
fun MessageRow(
    message: InteractionPreview,
    showDivider: Boolean = true
) {
    // An unselected row uses the normal app background. A selected row uses a highlight that
    // depends on the system dark theme.
    val targetColor = if (!message.selected) {
        colorResource(R.color.elbeVexBackgroundWhite_Black)
    } else if (isSystemInDarkTheme()) {
        SelectedMessageDark
    } else {
        SelectedMessageLight
    }
    // Fades the background toward targetColor instead of switching at once, so selecting or
    // unselecting a row animates.
    val backgroundColor by animateColorAsState(targetColor, label = "Long Press Color Change")
    Column(modifier = Modifier.background(backgroundColor)) {
        Spacer(modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp))
        Row {
            Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            Column {
                Spacer(modifier = Modifier.padding(3.dp))
                // Unread indicator
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(
                            if (message.unread) colorResource(R.color.foreground_gold)
                            else Color.Transparent
                        )
                )
            }
            Spacer(modifier = Modifier.padding(4.dp))
            Column {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The client's name, or the associate's where there is none.
                    Text(
                        text = message.name,
                        color = if (message.selected) SelectedMessageText else colorResource(R.color.text),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The protected-person badge sits right after the name, with a 4dp gap.
                    if (message.protectedPerson) {
                        Spacer(modifier = Modifier.padding(4.dp))
                        Image(
                            painter = painterResource(R.drawable.protected_person),
                            contentDescription = "Protected Person"
                        )
                    }
                    // The weighted spacer takes all leftover width, which pins the date to the
                    // right edge, followed by an 8dp margin.
                    Spacer(modifier = Modifier.weight(1f))
                    // The selected text colour applies only in light theme. In dark theme the date
                    // keeps the subtext colour even when the row is selected.
                    Text(
                        text = message.date,
                        color = if (!isSystemInDarkTheme() && message.selected) SelectedMessageText
                        else colorResource(R.color.interaction_subtext),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.padding(horizontal = 8.dp))
                }
                Spacer(modifier = Modifier.padding(2.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A nonzero count replaces the body with a count label. For example, 1 gives
                    // "Attachment: 1 File", 3 gives "Attachment: 3 Files", and 0 shows
                    // message.body.
                    val attachments = message.numberOfAttachments
                    // The text takes 70% of the row width, which leaves room for the follow-up
                    // icon. It is cut to two lines with an ellipsis.
                    Text(
                        text = if (attachments != 0)
                            "Attachment: $attachments File" + (if (attachments > 1) "s" else "")
                        else message.body,
                        modifier = Modifier.fillMaxWidth(0.7f),
                        color = if (!isSystemInDarkTheme() && message.selected) SelectedMessageText
                        else colorResource(R.color.interaction_subtext),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Followed-up messages show a red-tinted star icon at the right end of the
                    // second row.
                    if (message.followedUp) {
                        Icon(
                            painter = painterResource(R.drawable.ic_star_unfilled),
                            contentDescription = "Follow Up",
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.mmo_red)
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.padding(vertical = 8.dp))
        // The divider is inset 36dp from the start and drawn only when showDivider is true. The
        // caller can pass false to leave out the last separator.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 36.dp),
                thickness = 1.dp,
                color = colorResource(R.color.line_color)
            )
        }
    }
}

/**
 * Draws the inbox together with the archive and hide confirmation dialogs. Both dialogs are driven
 * by state the caller owns: archiveState.archiveWarning and uiState.showHideDialog. It is only
 * reached from ValbeZaDashboard when interactionsList is not null.
 */
@Composable
fun InboxContent(
    archiveViewModel: ArchiveInteractionViewModel,
    screenId: Int,
    uiState: ValbeZaDashboardViewModel.DashboardUiState,
    onArchive: () -> InteractionPreview?,
    onFilter: ((STATUS) -> Unit)?,
    onCancelActions: () -> Unit,
    getNextPageOfInteractions: () -> Unit,
    onMessageLongPress: (Int) -> Unit,
    onMessageClick: (Int) -> Unit,
    onStar: () -> Unit,
    onHideConfirmed: () -> Unit,
    onFabClicked: () -> Unit,
    goToMessageThread: (String, String) -> Unit,
    analyticsHelper: ScreenViewTracker
) {
    // While the archive warning is up, back closes it for this screen. Otherwise back goes to
    // other handlers, such as the isArchiving handler in ValbeZaDashboard.
    BackHandler(enabled = archiveViewModel.archiveState.archiveWarning) {
        archiveViewModel.closeArchive(screenId)
    }
    val haptic = LocalHapticFeedback.current
    if (archiveViewModel.archiveState.archiveWarning) {
        // The first and third callbacks both close the warning. The second asks onArchive for the
        // preview to archive, which may be null, and hands it to startArchive.
        ConfirmationDialog(
            { archiveViewModel.closeArchive(screenId) },
            { archiveViewModel.startArchive(onArchive()) },
            { archiveViewModel.closeArchive(screenId) },
            "Confirm Archive?",
            stringResource(R.string.archive_dialog_body),
            "Archive",
            "Cancel"
        )
    }
    if (uiState.showHideDialog.value) {
        // Every path first sets showHideDialog to false so the dialog leaves on the next
        // recomposition. Cancel and dismiss both log action 9127; confirm logs 9126 and then calls
        // onHideConfirmed.
        ConfirmationDialog(
            {
                uiState.showHideDialog.value = false
                analyticsHelper.trackAction(screenId, 9127, null)
            },
            {
                uiState.showHideDialog.value = false
                analyticsHelper.trackAction(screenId, 9126, null)
                onHideConfirmed()
            },
            {
                uiState.showHideDialog.value = false
                analyticsHelper.trackAction(screenId, 9127, null)
            },
            stringResource(R.string.confirm_hide_title),
            stringResource(R.string.confirm_hide_body),
            stringResource(R.string.confirm_hide__positive_button),
            stringResource(R.string.cancel)
        )
    }
    // The title is always shown. The selection actions bar fades in and out over 200 ms as
    // uiState.showActions changes.
    Scaffold(
        topBar = {
            ScreenTitle("SF Connect")
            AnimatedVisibility(
                visible = uiState.showActions,
                enter = fadeIn(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(200))
            ) {
                SelectionActionsBar(uiState, onCancelActions, onStar, archiveViewModel, analyticsHelper, screenId)
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onFabClicked,
                containerColor = FabBackground,
                contentColor = Color.White,
                content = MessageBarComposables.newMessageIcon
            )
        },
        content = { innerPadding ->
            val listState = rememberLazyListState()
            // True once the last loaded message is visible
            val currentInteractions by rememberUpdatedState(uiState.interactionsList)
            val shouldLoadNextPage = remember {
                // Reads the list through rememberUpdatedState, so this state, created once, still
                // sees the newest list. For example, with 20 messages it turns true when index 19
                // is visible. If nothing is visible the index is -1 and the check fails. A null
                // list counts as size 0, giving a target of -1 that never matches.
                derivedStateOf {
                    val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                    lastVisibleIndex >= 0 && lastVisibleIndex == (currentInteractions?.size ?: 0) - 1
                }
            }
            LaunchedEffect(shouldLoadNextPage) {
                // The effect is keyed on a remembered object, so it starts once. snapshotFlow
                // emits only when the value changes, so each false-to-true change asks for exactly
                // one next page, not one per scroll frame.
                snapshotFlow { shouldLoadNextPage.value }.collect { atEnd ->
                    if (atEnd) getNextPageOfInteractions()
                }
            }
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
            ) {
                // The chips start from the filter held in uiState. A tap is forwarded to onFilter
                // when it is set.
                StatusFilterRow(
                    selected = uiState.filter,
                    onSelect = { status -> onFilter?.invoke(status) }
                )
                // While messages load, the spinner screen replaces the list, and the filter row
                // stays visible above it.
                if (uiState.isLoadingMessages) {
                    LoadingScreen("Loading Messages", Modifier.fillMaxSize())
                } else {
                    val interactions = uiState.interactionsList
                    // Only a non-null empty list shows the placeholder; any other list goes to the
                    // LazyColumn.
                    if (interactions != null && interactions.size == 0) {
                        EmptyMessagesPlaceholder()
                    } else {
                        // weight(1f) gives the list the remaining height, so the paging spinner
                        // below it stays on screen.
                        LazyColumn(
                            modifier = Modifier.weight(1f),
                            state = listState
                        ) {
                            // messageItems adds the rows and receives the haptic feedback handle
                            // along with the long-press, click and thread-navigation callbacks.
                            messageItems(uiState, haptic, onMessageLongPress, onMessageClick, goToMessageThread)
                        }
                        // The spinner appears below the list while a further page is loading; the
                        // rows already loaded stay visible.
                        if (uiState.isLoadingMore) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CircularProgressIndicator(color = colorResource(R.color.mmo_red))
                            }
                        }
                    }
                }
            }
        }
    )
}

@Composable
fun OptedOutScreen(analyticsHelper: ScreenViewTracker) {
    // The constant key means the screen view (id 1271) is logged once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        analyticsHelper.trackScreenViewById(1271, null)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
    ) {
        Image(
            painter = painterResource(R.drawable.sf_connect_opt_in),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.padding(vertical = 12.dp))
        Text(
            text = "You are not opted in.",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.text),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.padding(vertical = 4.dp))
        Text(
            text = "In order to access SF Connect on your mobile device, please opt in via SF Connect from your desktop.",
            modifier = Modifier.padding(horizontal = 40.dp),
            color = colorResource(R.color.text_light_grey_1),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Entry point for the dashboard. The view models come from Hilt by default, and navigation to a
 * thread or to a new message is handed to the caller.
 */
@Composable
fun ValbeZaDashboard(
    archiveViewModel: ArchiveInteractionViewModel = hiltViewModel(),
    dashboardViewModel: ValbeZaDashboardViewModel = hiltViewModel(),
    analyticsHelper: ScreenViewTracker,
    goToMessageThread: (String, String) -> Unit,
    onFabClicked: () -> Unit
) {
    // Until the flow emits, a default DashboardUiState is used. Reading value subscribes this
    // function, so every new state recomposes it.
    val uiState = dashboardViewModel.uiState
        .collectAsState(ValbeZaDashboardViewModel.DashboardUiState())
        .value

    // While the archive form is open, back closes the archive for the current screen id.
    BackHandler(enabled = archiveViewModel.archiveState.isArchiving) {
        archiveViewModel.closeArchive(dashboardViewModel.currentScreenId())
    }

    // Clears the selection once an archive has completed
    LaunchedEffect(archiveViewModel.archiveState) {
        // Runs again whenever archiveState changes. The hasSelectedMessages check means the
        // clear-and-refresh happens once; later states that still report done find no selection
        // and do nothing.
        if (archiveViewModel.archiveState.doneArchiving) {
            if (dashboardViewModel.hasSelectedMessages()) {
                dashboardViewModel.unSelectAllMessages()
                dashboardViewModel.refreshInteractions(true)
            }
        }
    }

    // Restarts whenever isLoadingDashboard changes. Each time it reads false, including on first
    // composition, reloadDashboard is called.
    LaunchedEffect(uiState.isLoadingDashboard) {
        if (!uiState.isLoadingDashboard) {
            dashboardViewModel.reloadDashboard()
        }
    }

    // Check order decides the screen: loading first, then a null list means opted out, then the
    // archive form, and otherwise the inbox. A null list therefore shows the opted-out screen even
    // while archiving.
    if (uiState.isLoadingDashboard) {
        LoadingScreen("Loading Dashboard", Modifier.fillMaxSize())
    } else if (uiState.interactionsList == null) {
        OptedOutScreen(analyticsHelper)
    } else if (archiveViewModel.archiveState.isArchiving) {
        // Arguments are positional: pickListOptions fills intents and archiveReasons fills
        // linesOfBusiness. Dismissing clears the selection and cancels the archive; confirming
        // passes both chosen strings to archiveInteraction.
        MessageListScreen(
            archiveViewModel.pickListOptions.value,
            archiveViewModel.archiveReasons.value,
            {
                dashboardViewModel.unSelectAllMessages()
                archiveViewModel.cancelArchive()
            },
            analyticsHelper,
            { lineOfBusiness, intent ->
                archiveViewModel.archiveInteraction(lineOfBusiness, intent)
            }
        )
    } else {
        // Method references pass view-model actions through unchanged. A long press selects a
        // message, a tap marks it read, star marks it for follow-up, and a confirmed hide marks it
        // hidden.
        InboxContent(
            archiveViewModel = archiveViewModel,
            screenId = dashboardViewModel.currentScreenId(),
            uiState = uiState,
            onArchive = dashboardViewModel::getArchiveMessage,
            onFilter = dashboardViewModel::onFilterChanged,
            onCancelActions = dashboardViewModel::unSelectAllMessages,
            getNextPageOfInteractions = dashboardViewModel::getNextPageOfInteractions,
            onMessageLongPress = dashboardViewModel::selectMessage,
            onMessageClick = dashboardViewModel::markMessageAsRead,
            onStar = dashboardViewModel::markMessageAsFollowUp,
            onHideConfirmed = dashboardViewModel::markMessageAsHidden,
            onFabClicked = onFabClicked,
            goToMessageThread = goToMessageThread,
            analyticsHelper = analyticsHelper
        )
    }
}

/**
 * App bar shown during message selection: close on the left, and the archive, hide and follow-up
 * actions on the right.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageSelectionTopBar(
    onCancel: () -> Unit,
    onStar: () -> Unit,
    onArchive: () -> Unit,
    onHide: () -> Unit,
    showArchiveAndHide: Boolean
) {
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = onCancel) {
                Icon(Icons.Default.Close, contentDescription = "Cancel")
            }
        },
        actions = {
            // Support users can see the actions but not use them
            if (showArchiveAndHide) {
                // enabled is true only when mIndexTO exists and isSupportUser is false. A null
                // mIndexTO also disables all three actions.
                IconButton(
                    onClick = onArchive,
                    enabled = SessionManager.mIndexTO?.isSupportUser == false
                ) {
                    Icon(Icons.Default.Done, contentDescription = "Archive")
                }
                Spacer(modifier = Modifier.padding(5.dp))
                IconButton(
                    onClick = onHide,
                    enabled = SessionManager.mIndexTO?.isSupportUser == false
                ) {
                    Icon(Icons.Default.Delete, contentDescription = "Hide")
                }
                Spacer(modifier = Modifier.padding(5.dp))
            }
            IconButton(
                onClick = onStar,
                enabled = SessionManager.mIndexTO?.isSupportUser == false
            ) {
                Icon(Icons.Default.Star, contentDescription = "Follow Up")
            }
            Spacer(modifier = Modifier.padding(10.dp))
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
    )
}
