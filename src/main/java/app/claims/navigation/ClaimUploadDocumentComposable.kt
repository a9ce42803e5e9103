package app.claims.navigation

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
        backStackScope: k1.m_2,
        backStackEntry: NavBackStackEntry,
    ) {
        val viewModel: MessageThreadViewModel = hiltViewModel()
        val attachmentViewModel: AttachmentViewModel = hiltViewModel()
        // Runs once per entry into composition. The same isSubmitting state goes to the load
        // effect and to ConversationContent, so both read and write one flag.
        LaunchedEffect(true) {
            ConversationLoadEffect(
                backStackEntry,
                viewModel,
                isSubmitting
            )
        }
        // messages is null until the LiveData holds a value, and attachmentsUiState is an empty
        // map until dataSource emits.
        ConversationContent(
            conversationUiState = viewModel.uiState.collectAsState().value,
            conversations = viewModel.messages.observeAsState().value,
            consentText = false,
            uploadAttachmentsViewModel = attachmentViewModel,
            clientName = viewModel.clientName,
            scope = scope,
            onAttachmentSelected = AttachmentSelectedHandler(viewModel),
            attachmentsUiState = viewModel.dataSource.collectAsState(initial = emptyMap()).value,
            isSubmitting = isSubmitting,
            onSendMessage = ClaimMessageHandler(scope, viewModel),
            onPressBack = { navController.q() },
        )
    }
}
