/*
 * Renders the conversation screen of a messaging feature with Jetpack Compose: a top bar with the
 * contact and a template menu, a status banner, the message list with attachment cards, and a text
 * input. ConversationContent and ConversationScaffold are two entry points that share one pattern.
 * Saveable booleans choose between the attachment viewer, a template category sheet, a loading
 * indicator and the normal thread. Attachment clicks go to AttachmentViewModel.selectAttachment
 * before the viewer opens. A chosen template goes to MessageThreadState.applyTemplate, and text
 * typed into MessageInputBar is kept in MessageThreadState.pendingMessageText until the send
 * callback takes it.
 */
package app.attachment

import app.analytics.ScreenViewTracker
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses
import com.quarebex.elbevex.network.amssfconnect.message.attachment.AttachmentTO
import app.barchart.ui.LinkifiedText
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.DemoDialogs.showAlertDialog
import kotlinx.coroutines.launch
import valbeza.AttachmentViewModel
import valbeza.DateHeader
import valbeza.MessageBubble
import valbeza.MessageThreadViewModel.MessageThreadState
import valbeza.ViewableAttachment
import theme.IncomingBubbleDark
import theme.IncomingBubbleLight
import theme.OutgoingBubbleDark
import theme.OutgoingBubbleLight
import theme.linkTextColor

/**
 * Status strip drawn between two thin dividers above the message list, showing a centered one-line
 * title and an optional action link. MessageThreadContent shows at most one of these, and only its
 * "No Matches Found" variant passes content and onClick.
 */
@Composable
fun BookOfBusinessBanner(
    title: String = "This customer is in another agent\u2019s book of business.",
    content: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Divider(thickness = 0.5.dp, color = colorResource(R.color.div))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            Column {
                Text(
                    text = title,
                    color = colorResource(R.color.text),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                // The action link needs both a label and a handler, so passing just one of them
                // draws only the title.
                if (onClick != null && content != null) {
                    TextButton(onClick = onClick) {
                        Text(
                            text = content,
                            color = colorResource(R.color.action_color),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        Divider(thickness = 0.5.dp, color = colorResource(R.color.div))
    }
}

/**
 * Top bar for ConversationScaffold showing the contact name, the number below it, a back arrow and
 * the template menu. showTemplates is forwarded as TemplatesButton's showError flag, which
 * controls both the menu's enabled state and its icon tint. onBack and onNavigateUp are optional,
 * and a null one turns its action into a no-op.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactDetailsScreen(
    contactName: String,
    contactNumber: String,
    isProtected: Boolean,
    showTemplates: Boolean,
    onBack: (() -> Unit)? = null,
    templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>>?,
    onTemplateClick: (String) -> Unit,
    onNavigateUp: (() -> Unit)? = null,
) {
    // Kept with rememberSaveable so an open protected-person dialog survives a configuration
    // change.
    val showProtectedDialog = rememberSaveable { mutableStateOf(false) }
    TopAppBar(
        title = {
            Column(modifier = Modifier.semantics(mergeDescendants = true) { }) {
                Row {
                    Text(
                        text = contactName,
                        color = colorResource(R.color.text),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The protected marker is the only tappable element in the title, and tapping
                    // it opens the explanation dialog below.
                    if (isProtected) {
                        Spacer(modifier = Modifier.padding(4.dp))
                        Image(
                            painter = painterResource(R.drawable.protected_person),
                            contentDescription = "Protected Person",
                            modifier = Modifier.clickable { showProtectedDialog.value = true },
                        )
                    }
                }
                Text(
                    text = contactNumber,
                    color = colorResource(R.color.phone_number),
                    fontSize = 12.sp,
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = { onBack?.invoke() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        actions = {
            TemplatesButton(templatesByCategory, showTemplates, onTemplateClick)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        ),
    )
    // Confirming runs onNavigateUp before closing. ConversationScaffold passes an analytics call
    // there, so in that screen "Ok" records an action and does not navigate.
    if (showProtectedDialog.value) {
        showAlertDialog(
            onDismissRequest = { showProtectedDialog.value = false },
            onConfirm = {
                onNavigateUp?.invoke()
                showProtectedDialog.value = false
            },
            title = "Protected Person",
            body = "A Protected Person is a victim of domestic abuse who has the Protected Person indicator. Do not disclose location information, contact information, or any other confidential abuse information to anyone other than the protected individual. \n\nFor more information, please go to https://intranet.example/enterprise/privacy/handling_personal_information/.",
            confirmText = "Ok",
        )
    }
}

/**
 * Draws one chat bubble and, under it, one card per attachment. Outgoing messages align to the
 * end, show their timestamp above the bubble and indent their attachment rows by 40dp. Incoming
 * messages align to the start and show no timestamp. onAttachmentClick receives the attachment's
 * string form, its zero-based index, the attachment and the whole message.
 */
@Composable
fun MessageItem(
    message: MessageBubble,
    onAttachmentClick: ((String, Int, ViewableAttachment, MessageBubble) -> Unit)? = null,
) {
    val isOutgoing = message.isSender
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
            .padding(horizontal = 16.dp),
        horizontalAlignment = if (isOutgoing) Alignment.End else Alignment.Start,
    ) {
        // The timestamp is shown only on outgoing messages, and a null timestamp prints as an
        // empty line.
        if (isOutgoing) {
            Text(
                text = message.timestamp ?: "",
                style = TextStyle(color = colorResource(R.color.timeStamp), fontSize = 14.sp),
            )
        }
        // Picks one of four theme colors from direction and the system dark setting. Attachment
        // cards below repeat the same choice so they match the bubble.
        val bubbleColor = if (isOutgoing) {
            if (isSystemInDarkTheme()) OutgoingBubbleDark else OutgoingBubbleLight
        } else {
            if (isSystemInDarkTheme()) IncomingBubbleDark else IncomingBubbleLight
        }
        // The bubble is clipped to rounded corners and capped at 66% of the screen width. For
        // example, a 360dp wide screen gives a maximum of 237.6dp.
        LinkifiedText(
            modifier = Modifier
                .graphicsLayer {
                    shape = RoundedCornerShape(16.dp)
                    clip = true
                }
                .background(bubbleColor)
                .widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.66).dp)
                .padding(start = 14.dp, top = 7.dp, end = 14.dp, bottom = 7.dp),
            messageBody = message.body,
        )
        (message.attachment ?: emptyList()).forEachIndexed { index, attachment ->
            // SPI-marked or unavailable attachments are not offered for viewing
            if (attachment.attachment?.isMarkedSPI == true || !attachment.isAvailable) {
                // Replaces the card with a small grey notice, keeping the same 40dp start offset
                // for outgoing messages so it lines up where the card would be.
                Text(
                    text = "Attachment has been blocked or removed.",
                    modifier = Modifier.padding(start = if (isOutgoing) 40.dp else 0.dp),
                    style = TextStyle(color = colorResource(R.color.text_grey), fontSize = 10.sp),
                )
            } else {
                val cardColor = if (isOutgoing) {
                    if (isSystemInDarkTheme()) OutgoingBubbleDark else OutgoingBubbleLight
                } else {
                    if (isSystemInDarkTheme()) IncomingBubbleDark else IncomingBubbleLight
                }
                // Cards take half the column width and sit 16dp below the bubble or the previous
                // card.
                Card(
                    modifier = Modifier
                        .padding(start = if (isOutgoing) 40.dp else 0.dp, top = 16.dp)
                        .fillMaxWidth(0.5f),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = cardColor),
                    border = BorderStroke(1.dp, colorResource(R.color.text_grey_1)),
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The label is one-based, so the attachment at index 0 reads "View
                        // Attachment #1".
                        Text(
                            text = "View Attachment #" + (index + 1),
                            modifier = Modifier.padding(14.dp),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.linkTextColor,
                                fontSize = 10.sp,
                            ),
                        )
                        Divider(color = colorResource(R.color.textbox_underline))
                        // Read from the session singleton on each recomposition. The button is
                        // disabled only when a session index exists and marks a support user, and
                        // a null index leaves it enabled.
                        val mIndexTO = SessionManager.mIndexTO
                        // The first callback argument is attachment.attachment's toString(), or an
                        // empty string when that inner object is null.
                        Button(
                            onClick = {
                                onAttachmentClick?.invoke(
                                    attachment.attachment?.toString() ?: "",
                                    index,
                                    attachment,
                                    message,
                                )
                            },
                            enabled = !(mIndexTO != null && mIndexTO.isSupportUser),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.transparent),
                            ),
                        ) {
                            Icon(Icons.Filled.ArrowForward, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the banner, the optional unknown-contact dialog, the scrolling message list and the
 * input bar in one full-size column. items mixes MessageBubble and DateHeader entries in display
 * order. isSender turns on automatic scrolling when the item count changes. The input bar's send
 * action exists only when sendAMessage is given and messaging is enabled.
 */
@Composable
fun MessageThreadContent(
    items: SnapshotStateList<Any>?,
    padding: PaddingValues = PaddingValues(0.dp),
    uiState: MessageThreadState = MessageThreadState(),
    listState: LazyListState? = null,
    isSender: Boolean = false,
    sendAMessage: ((String) -> Unit)? = null,
    onAttachmentClick: ((String, Int, ViewableAttachment, MessageBubble) -> Unit)? = null,
    onAssignContact: (() -> Unit)? = null,
) {
    // Scope used to animate the list after a send, because the send callback runs outside
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val showUnknownContactDialog = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
            .padding(padding),
    ) {
        // Only the first true flag gets a banner, checked in this order: other agent's book,
        // multiple matches, do-not-text, no matches. For example, a thread that has both
        // isDoNotText and hasNoMatches shows only "Set as "Do Not Text"".
        if (uiState.isOtherAgentBook) {
            BookOfBusinessBanner("This customer is in another agent\u2019s book of business.")
        } else if (uiState.hasMultipleMatches) {
            BookOfBusinessBanner("Multiple matches found. Please assign the correct contact on the desktop to reply")
        } else if (uiState.isDoNotText) {
            BookOfBusinessBanner("Set as \"Do Not Text\"")
        } else if (uiState.hasNoMatches) {
            BookOfBusinessBanner("No Matches Found", "View Options", { showUnknownContactDialog.value = true })
        }
        // Confirming closes the dialog before calling onAssignContact, and Cancel or dismissal
        // only closes it.
        if (showUnknownContactDialog.value) {
            showAlertDialog(
                onDismissRequest = { showUnknownContactDialog.value = false },
                onConfirm = {
                    showUnknownContactDialog.value = false
                    onAssignContact?.invoke()
                },
                title = "Unknown Contact",
                body = stringResource(R.string.unknown_contact_message),
                confirmText = "Ok",
                dismissText = "Cancel",
            )
        }
        // Both callers pass their saveable scrollToBottom flag here, so auto-scroll stops once
        // that flag has been cleared.
        if (isSender) {
            // Scroll to the newest message whenever the count changes
            LaunchedEffect(items?.size) {
                if (listState != null) {
                    // Scrolls to index items.size, one past the last index. With a null list the
                    // target is 0.
                    listState.animateScrollToItem(items?.size ?: 0)
                }
            }
        }
        // Without a LazyListState no list is drawn, and the input bar sits directly under the
        // banner.
        if (listState != null) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 8.dp, bottom = 8.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A null list renders as empty rather than skipping the LazyColumn.
                val list: List<Any> = items ?: emptyList()
                // Messages and the day labels between them; anything else draws nothing.
                items(list) { item ->
                    if (item is MessageBubble) {
                        MessageItem(message = item, onAttachmentClick = onAttachmentClick)
                    } else if (item is DateHeader) {
                        Text(
                            text = item.date,
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.timeStamp),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        // A null onSend tells MessageInputBar to disable the field. That happens when there is no
        // send callback or when uiState.isMessagingEnabled is false.
        val onSend: ((String) -> Unit)? = if (sendAMessage != null && uiState.isMessagingEnabled.value) {
            { text ->
                sendAMessage(text)
                // After handing off the text, scrolls to items.size as read when the coroutine
                // runs, even when isSender is false.
                coroutineScope.launch { listState?.animateScrollToItem(items?.size ?: 0) }
            }
        } else {
            null
        }
        // The input bar sits below the list, which takes all remaining height through weight(1f).
        MessageInputBar(uiState, onSend)
        Spacer(modifier = Modifier.padding(bottom = 8.dp))
    }
}

/**
 * Full conversation screen with several mutually exclusive views. An open attachment viewer wins.
 * Next, a restricted thread shows OptedOutScreen, a selected template category shows its sheet,
 * and otherwise a Scaffold holds the top bar and either a loading indicator or the thread.
 * Saveable state records whether the viewer is open, which category is selected, and whether
 * auto-scroll is still on. showBottomBar belongs to the caller and is written false from the
 * viewer and thread branches.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationContent(
    uiState: MessageThreadState,
    messages: SnapshotStateList<Any>?,
    isSender: Boolean,
    attachmentViewModel: AttachmentViewModel,
    name: String,
    analyticsHelper: ScreenViewTracker,
    markAttachmentSPI: (AttachmentTO) -> Unit,
    templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>>?,
    showBottomBar: MutableState<Boolean>,
    sendAMessage: (String) -> Unit,
    onBackPressed: () -> Unit,
    onNavigateUp: (() -> Unit)? = null,
    onAssignContact: (() -> Unit)? = null,
) {
    // Unlike ContactDetailsScreen's version, confirming this dialog records an analytics action
    // and does not navigate.
    val showProtectedDialog = rememberSaveable { mutableStateOf(false) }
    if (showProtectedDialog.value) {
        showAlertDialog(
            onDismissRequest = { showProtectedDialog.value = false },
            onConfirm = {
                analyticsHelper.trackAction(1267, 9090, null)
                showProtectedDialog.value = false
            },
            title = "Protected Person",
            body = "A Protected Person is a victim of domestic abuse who has the Protected Person indicator. Do not disclose location information, contact information, or any other confidential abuse information to anyone other than the protected individual. \n\nFor more information, please go to https://intranet.example/enterprise/privacy/handling_personal_information/.",
            confirmText = "Ok",
        )
    }
    // Null means no template sheet is open, and a category name from TemplatesButton opens that
    // category's sheet.
    val selectedCategory = rememberSaveable { mutableStateOf<String?>(null) }
    // Back closes an open template category before leaving the screen
    BackHandler(enabled = true) {
        val category = selectedCategory.value
        // An empty category string counts as none, so back leaves the screen instead of clearing
        // it.
        if (!category.isNullOrEmpty()) {
            selectedCategory.value = null
        } else {
            onBackPressed()
        }
    }
    // These states are created before the branch so they persist while the screen switches between
    // the viewer and the thread.
    val showAttachment = rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val scrollToBottom = rememberSaveable { mutableStateOf(true) }
    val selectedAttachment = attachmentViewModel.selectedAttachment.observeAsState()
    // The viewer replaces every other view. It opens when an attachment card's button is tapped
    // and closes through ViewAttachment's dismiss callback.
    if (showAttachment.value) {
        // Written during composition, so the caller's bottom bar is hidden whenever this branch is
        // drawn.
        showBottomBar.value = false
        // Keyed on Unit, so the screen view is recorded once each time the viewer enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            analyticsHelper.trackScreenViewById(1272, null)
        }
        // Nothing in this file sets the flag back to true, so after any attachment has been
        // viewed, new messages no longer auto-scroll the list.
        scrollToBottom.value = false
        val attachmentContent = attachmentViewModel.attachmentContent.observeAsState()
        val isAttachmentLoading = attachmentViewModel.isAttachmentLoading.observeAsState(false)
        val attachmentError = attachmentViewModel.attachmentError.observeAsState()
        // Positional callbacks, in order: close the viewer; mark the selected attachment as SPI;
        // load attachment content for two integer arguments.
        ViewAttachment(
            attachmentContent,
            isAttachmentLoading,
            attachmentError,
            selectedAttachment,
            analyticsHelper,
            { showAttachment.value = false },
            { _: AttachmentTO? ->
                val attachment = selectedAttachment.value
                // The callback's own argument is ignored and the view model's current selection is
                // used. Nothing happens when no attachment is selected, and otherwise both the
                // view model and the caller's markAttachmentSPI are told.
                if (attachment != null) {
                    analyticsHelper.trackAction(1272, 9088, null)
                    attachmentViewModel.markAsSpi(attachment)
                    markAttachmentSPI(attachment)
                }
            },
            { first: Int, second: Int -> attachmentViewModel.loadAttachment(first, second) },
        )
    } else {
        // Stays null when the map is null or has no entry for the category, and the sheet then
        // lists no templates.
        var templates: List<ValbeZaInnerClasses.Template>? = null
        // A restricted thread shows only OptedOutScreen, even when a template category is still
        // selected.
        if (uiState.isRestricted) {
            OptedOutScreen(analyticsHelper)
        } else if (selectedCategory.value != null) {
            val title = selectedCategory.value ?: "Customer Welcome"
            if (templatesByCategory != null) {
                templates = templatesByCategory[selectedCategory.value]
            }
            TemplateCategorySheet(
                title,
                templates,
                { templateTitle, content ->
                    analyticsHelper.trackCustomScreenView("SF Connect:" + selectedCategory.value, templateTitle)
                    // The template's content is placed into the thread state and the sheet closes,
                    // returning to the thread.
                    uiState.applyTemplate(content)
                    selectedCategory.value = null
                },
                { selectedCategory.value = null },
            )
        } else {
            // The back arrow prefers onNavigateUp when given and falls back to onBackPressed. The
            // template menu is enabled and tinted only while messaging is enabled.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = name)
                                // The protected marker opens the dialog declared at the top of
                                // this function.
                                if (uiState.isProtectedPerson) {
                                    Image(
                                        painter = painterResource(R.drawable.protected_person),
                                        contentDescription = "Protected Person",
                                        modifier = Modifier.clickable { showProtectedDialog.value = true },
                                    )
                                }
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = { if (onNavigateUp != null) onNavigateUp() else onBackPressed() }) {
                                Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                            }
                        },
                        actions = {
                            TemplatesButton(templatesByCategory, uiState.isMessagingEnabled.value) { category ->
                                selectedCategory.value = category
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        ),
                    )
                },
            ) { padding ->
                Column(modifier = Modifier.fillMaxSize()) {
                    // While messages load, the whole body is a spinner and no input bar is drawn.
                    if (uiState.isLoading) {
                        LoadingIndicator("Loading Messages", Modifier.fillMaxSize())
                    } else {
                        // scrollToBottom is passed as isSender, so auto-scroll follows that flag
                        // and not the message direction. The attachment callback ignores the URL,
                        // index and message and keeps only the attachment.
                        MessageThreadContent(
                            messages,
                            padding,
                            uiState,
                            listState,
                            scrollToBottom.value,
                            sendAMessage,
                            { _, _, attachment, _ ->
                                attachmentViewModel.selectAttachment(attachment)
                                // Selecting before opening lets the viewer observe the chosen
                                // attachment on its first composition.
                                showAttachment.value = true
                            },
                            onAssignContact,
                        )
                    }
                }
            }
            // Hidden in this branch as well, so the caller's bottom bar stays hidden while the
            // thread is shown.
            showBottomBar.value = false
        }
    }
}

/**
 * Alternative conversation entry point using the same state pattern as ConversationContent. It has
 * no restricted-thread branch, no showBottomBar handling and no unknown-contact assignment
 * callback. Views take priority in this order: attachment viewer, template sheet, loading
 * indicator, then a Material 2 Scaffold with ContactDetailsScreen as its top bar.
 */
@Composable
fun ConversationScaffold(
    uiState: MessageThreadState,
    attachmentViewModel: AttachmentViewModel,
    templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>>?,
    messages: SnapshotStateList<Any>?,
    analyticsHelper: ScreenViewTracker,
    markAttachmentSPI: (AttachmentTO) -> Unit,
    sendAMessage: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    val showAttachment = rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val scrollToBottom = rememberSaveable { mutableStateOf(true) }
    val selectedAttachment = attachmentViewModel.selectedAttachment.observeAsState()
    val selectedCategory = rememberSaveable { mutableStateOf<String?>(null) }
    // Intercepts back only while a template sheet is open. Otherwise back goes to whatever handler
    // sits beneath, and this screen does not call onBackPressed for it.
    BackHandler(enabled = selectedCategory.value != null) {
        selectedCategory.value = null
    }
    // Filled only in the template branch, and null when the map or the category entry is missing.
    var templates: List<ValbeZaInnerClasses.Template>? = null
    if (showAttachment.value) {
        LaunchedEffect(Unit) {
            analyticsHelper.trackScreenViewById(1272, null)
        }
        // Same one-way switch as in ConversationContent: once the viewer opens, later count
        // changes no longer auto-scroll.
        scrollToBottom.value = false
        ViewAttachment(
            attachmentViewModel.attachmentContent.observeAsState(),
            attachmentViewModel.isAttachmentLoading.observeAsState(false),
            attachmentViewModel.attachmentError.observeAsState(),
            selectedAttachment,
            analyticsHelper,
            {
                // Here closing the viewer also records an analytics action first.
                analyticsHelper.trackAction(1272, 9026, null)
                showAttachment.value = false
            },
            { _: AttachmentTO? ->
                val attachment = selectedAttachment.value
                // The view model's current selection is used instead of the callback argument, and
                // nothing is recorded or marked when it is null.
                if (attachment != null) {
                    analyticsHelper.trackAction(1267, 9088, null)
                    attachmentViewModel.markAsSpi(attachment)
                    markAttachmentSPI(attachment)
                }
            },
            { first: Int, second: Int -> attachmentViewModel.loadAttachment(first, second) },
        )
    } else if (selectedCategory.value != null) {
        val title = selectedCategory.value ?: "Customer Welcome"
        if (templatesByCategory != null) {
            templates = templatesByCategory[selectedCategory.value]
        }
        // Picking a template applies its content and closes the sheet. The sheet's back arrow
        // closes it without applying anything.
        TemplateCategorySheet(
            title,
            templates,
            { templateTitle, content ->
                analyticsHelper.trackCustomScreenView("SF Connect:" + selectedCategory.value, templateTitle)
                uiState.applyTemplate(content)
                selectedCategory.value = null
            },
            { selectedCategory.value = null },
        )
    } else if (uiState.isLoading) {
        // Loading replaces the whole screen here, top bar included.
        LoadingIndicator("Loading Messages", Modifier.fillMaxSize())
    } else {
        // The shown name falls back to "Unknown contact" when the contact name is blank or when
        // several contacts matched. The protected dialog's confirm action records analytics
        // through the onNavigateUp slot.
        androidx.compose.material.Scaffold(
            topBar = {
                val contactName = if (!uiState.contactName.isBlank() && !uiState.hasMultipleMatches) {
                    uiState.contactName
                } else {
                    "Unknown contact"
                }
                ContactDetailsScreen(
                    contactName,
                    uiState.contactNumber,
                    uiState.isProtectedPerson,
                    uiState.isMessagingEnabled.value,
                    { onBackPressed() },
                    templatesByCategory,
                    { category -> selectedCategory.value = category },
                    { analyticsHelper.trackAction(1267, 9090, null) },
                )
            },
        ) { padding ->
            MessageThreadContent(
                messages,
                padding,
                uiState,
                listState,
                scrollToBottom.value,
                sendAMessage,
                { _, _, attachment, _ ->
                    attachmentViewModel.selectAttachment(attachment)
                    // The viewer opens on the next recomposition with this attachment already
                    // selected.
                    showAttachment.value = true
                },
            )
        }
    }
}

/**
 * Text field with a send icon. Despite its name, onTextChanged is the send callback: it receives
 * the pending text when the icon is tapped, and passing null disables the field. The typed text
 * lives in uiState.pendingMessageText, so it survives as long as that state object does.
 */
@Composable
fun MessageInputBar(uiState: MessageThreadState, onTextChanged: ((String) -> Unit)?) {
    val interactionSource = remember { MutableInteractionSource() }
    // Support users may read but not send
    val isEnabled = if (onTextChanged != null) {
        // The field is disabled for support users but stays enabled when there is no session
        // index.
        val mIndexTO = SessionManager.mIndexTO
        mIndexTO == null || !mIndexTO.isSupportUser
    } else {
        false
    }
    // All indicator lines are transparent because the field draws its own rounded border instead.
    val colors = TextFieldDefaults.colors(
        focusedIndicatorColor = colorResource(R.color.transparent),
        unfocusedIndicatorColor = colorResource(R.color.transparent),
        disabledIndicatorColor = colorResource(R.color.transparent),
    )
    val focusManager = LocalFocusManager.current
    // A null pending text shows as empty.
    val text = uiState.pendingMessageText.value ?: ""
    val textStyle = LocalTextStyle.current.copy(color = colorResource(R.color.text))
    // Each edit stores the new text in the current state and then swaps a fresh MutableState
    // holding the same value into uiState. The placeholder blanks out when the field is disabled
    // but still holds pending text. The send icon needs an enabled field and non-blank text,
    // passes the text unchanged and clears focus. This code does not clear the text after sending.
    TextField(
        value = text,
        onValueChange = {
            val newState = mutableStateOf<String?>(it)
            uiState.pendingMessageText.value = newState.value
            uiState.pendingMessageText = newState
        },
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.send_message_outline), RoundedCornerShape(60.dp))
            .padding(start = 16.dp, end = 16.dp),
        enabled = isEnabled,
        readOnly = false,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = if (!isEnabled && !uiState.pendingMessageText.value.isNullOrEmpty()) "" else "Send a message",
                color = colorResource(R.color.text_light_grey_1),
            )
        },
        trailingIcon = {
            IconButton(
                onClick = {
                    uiState.pendingMessageText.value?.let { onTextChanged?.invoke(it) }
                    focusManager.clearFocus()
                },
                enabled = isEnabled && !uiState.pendingMessageText.value.isNullOrBlank(),
            ) {
                Icon(Icons.Filled.Send, contentDescription = "Send")
            }
        },
        interactionSource = interactionSource,
        shape = RoundedCornerShape(0.dp),
        colors = colors,
    )
}

/**
 * Template icon that opens a dropdown of category names. The button is enabled only for a
 * non-null, non-empty map while showError is true. showError also switches the tint between the
 * alert color and the disabled color. Choosing a category hands its name to onTemplateClick, and
 * the parent then opens that category's sheet.
 */
@Composable
fun TemplatesButton(
    templatesByCategory: Map<String, List<ValbeZaInnerClasses.Template>>?,
    showError: Boolean,
    onTemplateClick: (String) -> Unit,
) {
    // Saveable, so an open menu stays open across configuration changes.
    val expanded = rememberSaveable { mutableStateOf(false) }
    IconButton(
        onClick = { expanded.value = true },
        enabled = templatesByCategory != null && templatesByCategory.isNotEmpty() && showError,
    ) {
        Column {
            Icon(
                painter = painterResource(R.drawable.template),
                contentDescription = "Templates",
                tint = colorResource(if (showError) R.color.mmo_red else R.color.button_text_disabled),
            )
        }
        // Declared inside the IconButton so the menu anchors to the icon.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
                .clip(RoundedCornerShape(20.dp)),
        ) {
            // Categories appear in the map's key iteration order, and tapping one passes its key
            // unchanged.
            templatesByCategory?.keys?.forEach { category ->
                DropdownMenuItem(
                    text = { Text(text = category) },
                    onClick = { onTemplateClick(category) },
                )
            }
        }
    }
}

/**
 * Full-screen list of the templates in one category, with a back arrow. Each card shows a
 * template's title and track text. A tap reports both strings, with nulls turned into empty
 * strings, and callers apply the second one as the message content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplateCategorySheet(
    title: String,
    templates: List<ValbeZaInnerClasses.Template>?,
    onTemplateClicked: (String, String) -> Unit,
    onBackPressed: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackPressed) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(R.color.elbeVexBackgroundKhaki)),
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            // Chooses the header icon by an exact title match. For example, "Appointment" gets the
            // calendar icon, and any other title, such as a differently capitalised one, falls
            // back to the claims icon.
            val iconRes = when (title) {
                "ID Card" -> R.drawable.id_card
                "Conversation Follow-ups" -> R.drawable.ic_message_24
                "Appointment" -> R.drawable.calendar
                "Customer Welcome" -> R.drawable.award
                else -> R.drawable.ic_claims
            }
            Icon(
                painter = painterResource(iconRes),
                contentDescription = title,
                tint = colorResource(R.color.mmo_red),
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = title, color = colorResource(R.color.text), fontSize = 32.sp)
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = "Select the right message to send", color = colorResource(R.color.template_subcat))
            Spacer(modifier = Modifier.height(20.dp))
            // A null template list draws only the header and the prompt.
            templates?.forEach { template ->
                Column {
                    // Tapping a card reports (title, track). Both callers treat the second value
                    // as the message body to insert.
                    Card(
                        onClick = { onTemplateClicked(template.title.orEmpty(), template.track.orEmpty()) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        ),
                    ) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(text = template.title.orEmpty())
                            Text(text = template.track.orEmpty())
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}
