/*
 * Coroutine body that puts the dashboard UI state into STATUS content mode with its sixth boolean
 * flag set to true, then publishes it on the view model's state flow. It runs to completion in one
 * invokeSuspend call, and create supplies a fresh instance for each start.
 */
package app.britera;

import app.britera.DashboardViewModelBase.DashboardUiState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quarebex.elbevex.viewmodels.salesforce.SalesforceViewModel$showList$1", f = "SalesforceViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowListUpdate extends SuspendLambda implements Function2 {

    public final DashboardViewModelBase viewModel;

    public ShowListUpdate(DashboardViewModelBase viewModel, Continuation<? super ShowListUpdate> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowListUpdate(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowListUpdate) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DashboardViewModelBase viewModel = this.viewModel;
        DashboardUiState uiState = viewModel.getUiState();

        // Mask 159 is binary 10011111, so bits 5 and 6 are clear. The sixth boolean (true) and
        // STATUS replace the current values, and every other field stays as it was, whatever the
        // false and null placeholders say.
        DashboardUiState newUiState = DashboardUiState.copy$default(uiState, false, false, false, false, false, true, DashboardViewModelBase.ContentMode.STATUS, null, 159);

        viewModel.uiStateFlow.setValue(newUiState);

        return Unit.INSTANCE;
    }
}
