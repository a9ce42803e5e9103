/*
 * Coroutine body that sets the dashboard UI state's content mode to STATUS and publishes it,
 * leaving every other field unchanged; ShowListUpdate differs by also setting the sixth flag. It
 * completes in one invokeSuspend call.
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

@DebugMetadata(c = "com.quarebex.elbevex.viewmodels.salesforce.BriteRaViewModel$showStatusList$1", f = "BriteRaViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowStatusListUpdate extends SuspendLambda implements Function2 {

    // Typed as BriteRaViewModel but used as a DashboardViewModelBase in invokeSuspend, so it must
    // be a subtype of that class.
    public final BriteRaViewModel viewModel;

    public ShowStatusListUpdate(BriteRaViewModel viewModel, Continuation<? super ShowStatusListUpdate> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowStatusListUpdate(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowStatusListUpdate) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failed resume result before the state is read.
        ResultKt.throwOnFailure(obj);
        DashboardViewModelBase viewModel = this.viewModel;
        DashboardUiState uiState = viewModel.getUiState();

        // Mask 191 (binary 10111111) clears only bit 6, so only the STATUS argument is applied;
        // the other arguments are placeholders.
        DashboardUiState newUiState = DashboardUiState.copy$default(uiState, false, false, false, false, false, false, DashboardViewModelBase.ContentMode.STATUS, null, 191);

        viewModel.uiStateFlow.setValue(newUiState);

        return Unit.INSTANCE;
    }
}
