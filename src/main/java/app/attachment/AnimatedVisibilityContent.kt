package app.attachment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.analytics.MessagesController
import kotlin.jvm.internal.Lambda
import valbeza.MessageActions
import valbeza.MessageListState

class AnimatedVisibilityContent(
    val visibilityState: MessageListState.Selection,
    val enterAction: () -> Unit,
    val exitAction: () -> Unit,
    val tabsState: MessageActions,
    val bannerContent: MessagesController,
    val mode: Int,
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        val state = visibilityState
        // showRetry is read from the selection on every call, so the top bar follows the current
        // selection.
        val showRetry = state.showRetry

        // The scope and incoming flags are ignored; the bar always receives 0 as its flags.
        MessageSelectionTopBar(
            enterAction,
            exitAction,
            SelectedMessagesActionImpl(tabsState),
            RetryMessagesActionImpl(state, bannerContent, mode),
            showRetry,
            p2,
            0,
        )
    }
}
