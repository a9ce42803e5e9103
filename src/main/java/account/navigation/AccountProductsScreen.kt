/*
 * Shows a message thread. AccountArgsLoader fills a MessageThreadViewModel from the entry's
 * arguments. The body then shows either ConversationContent or a client search, whose chosen
 * client is assigned to the thread. A saved assignContact flag decides which of the two is shown:
 * the conversation's assign action sets it, and both a pick and a cancel clear it.
 */
package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.attachment.ConversationContent
import app.attachment.NewMessageSearch
import valbeza.AttachmentViewModel
import valbeza.MessageThreadViewModel

/**
 * Navigation destination body for the message thread screen. loadingState is shared with the
 * loader and the content.
 */
class AccountProductsScreen(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val analytics: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val threadViewModel: MessageThreadViewModel = hiltViewModel()
        // Only the conversation uses this view model, and it is kept when the search is showing.
        val attachmentViewModel: AttachmentViewModel = hiltViewModel()

        // Keyed on a constant, so loading starts once when this body enters composition and does
        // not run again while it stays.
        LaunchedEffect(true) { AccountArgsLoader(backStackEntry, threadViewModel, loadingState)() }

        // "View Options" of an unknown contact: the new message's client search picks its client
        val assignContact = rememberSaveable { mutableStateOf(false) }
        // rememberSaveable keeps the flag across configuration changes, so an open search stays
        // open after rotation.
        if (assignContact.value) {
            // The search gets its own Hilt view model. The first lambda handles a picked client,
            // the second handles a cancel, and the string is passed through as its label.
            NewMessageSearch(hiltViewModel(), analytics, { client ->
                assignContact.value = false
                threadViewModel.assignContact(client)
            }, { assignContact.value = false }, "Assign Contact")
        } else ConversationContent(
            uiState = threadViewModel.uiState.collectAsState().value,
            messages = threadViewModel.messages.observeAsState().value,
            isSender = false,
            attachmentViewModel = attachmentViewModel,
            name = threadViewModel.clientName,
            analyticsHelper = analytics,
            markAttachmentSPI = AttachmentSelectedHandler(threadViewModel),
            // Templates start as an empty map.
            templatesByCategory = threadViewModel.dataSource.collectAsState(emptyMap()).value,
            showBottomBar = loadingState,
            sendAMessage = { text -> threadViewModel.sendMessage(text, threadViewModel.clientNumber) },
            onBackPressed = { navController.popBackStack() },
            onAssignContact = { assignContact.value = true },
        )
    }
}
