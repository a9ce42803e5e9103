/*
 * Hosts the conversation screen used to upload claim documents. It obtains two Hilt view models,
 * and a one-shot effect loads the entry's arguments into the message thread view model through
 * ClaimDetailsArgsLoader. ConversationContent then renders the collected state with handlers for
 * attachments, messages and back navigation.
 */
package app.claims.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.attachment.ConversationContent
import valbeza.AttachmentViewModel
import valbeza.MessageThreadViewModel

/**
 * Composable for claim upload document screen.
 */
class ClaimUploadDocumentComposable(
    private val isSubmitting: MutableState<Boolean>,
    private val navController: NavHostController,
    private val scope: ScreenViewTracker,
) {
    @Composable
    operator fun invoke(
        backStackScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModel: MessageThreadViewModel = hiltViewModel()
        val attachmentViewModel: AttachmentViewModel = hiltViewModel()
        // Runs once per entry. It receives the same isSubmitting state object that
        // ConversationContent gets, so a change made by either one is seen by the other.
        LaunchedEffect(true) {
            ClaimDetailsArgsLoader(
                backStackEntry,
                viewModel,
                isSubmitting
            )
        }
        // Messages come from LiveData and are null until it first emits; dataSource starts as an
        // empty map.
        ConversationContent(
            viewModel.uiState.collectAsState().value,
            viewModel.messages.observeAsState().value,
            false,
            attachmentViewModel,
            viewModel.clientName,
            scope,
            AttachmentSelectedHandler(viewModel),
            viewModel.dataSource.collectAsState(initial = emptyMap()).value,
            isSubmitting,
            ClaimMessageHandler(scope, viewModel),
            { navController.navigateUp() },
        )
    }
}
