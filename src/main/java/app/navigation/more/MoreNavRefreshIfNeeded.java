/*
 * Closes the app-feedback screen once the captured UI state reports the feedback as submitted, by
 * popping one entry off the navigation back stack; otherwise it does nothing. create copies the
 * state and controller into each new instance, and invoke runs that instance at once. There is no
 * suspension point, so the check and the pop finish in a single call.
 */
package app.navigation.more;

import app.viewmodel.AppFeedbackViewModel.AppFeedbackUiState;
import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$2$2",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavRefreshIfNeeded extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController navController;
    public final AppFeedbackUiState uiState;

    // The state and controller are both captured, and create copies both of them into each new
    // instance.
    public MoreNavRefreshIfNeeded(AppFeedbackUiState appFeedbackUiState, NavHostController navHostController, Continuation<? super MoreNavRefreshIfNeeded> continuation) {
        super(2, (Continuation) continuation);
        this.uiState = appFeedbackUiState;
        this.navController = navHostController;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavRefreshIfNeeded(uiState, navController, (Continuation<? super MoreNavRefreshIfNeeded>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so a wrong type throws before the state is
        // read.
        return ((MoreNavRefreshIfNeeded) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavRefreshIfNeeded>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown, so the back stack is left untouched.
        ResultKt.throwOnFailure(obj);
        // The flag is read when the body runs, from the state object captured at construction;
        // when it is false, nothing is popped.
        if (uiState.isFeedbackSubmitted) {
            // popBackStack with no arguments removes only the top entry, so the user returns to
            // the screen below the feedback screen.
            navController.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
