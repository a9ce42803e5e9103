/*
 * Coroutine body that, when run, writes one new feedback UI state into the view model's state
 * flow. create binds a fresh instance to the same view model for a given continuation. invoke
 * builds one through create and runs it with Unit. invokeSuspend does the single state update with
 * no suspension point, so the whole body finishes within that one call.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.elbevex.viewmodels.AppFeedbackViewModel$makeSubmitFeedbackRequest$2$1", f = "AppFeedbackViewModel.kt", l = {}, m = "invokeSuspend")
public final class AppFeedbackSubmitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppFeedbackViewModel appFeedbackViewModel;

    public AppFeedbackSubmitContinuation(AppFeedbackViewModel appFeedbackViewModel, Continuation<? super AppFeedbackSubmitContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.appFeedbackViewModel = appFeedbackViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppFeedbackSubmitContinuation(this.appFeedbackViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AppFeedbackSubmitContinuation) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result, before the state is touched.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow uiState = this.appFeedbackViewModel._uiState;
        // Mask 4 keeps only showSuccessMessage from the current state; fromAppFeedback and
        // isFeedbackSubmitted become true and showLoading becomes false.
        uiState.setValue(AppFeedbackViewModel.AppFeedbackUiState.copy$default((AppFeedbackViewModel.AppFeedbackUiState) uiState.getValue(), true, true, false, 4));
        return Unit.INSTANCE;
    }
}
