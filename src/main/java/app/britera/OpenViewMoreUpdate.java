/*
 * Coroutine body that switches the dashboard UI state into view-more mode and publishes the
 * result. create builds a fresh instance bound to the same view model. invoke builds one of those
 * and runs invokeSuspend with Unit. invokeSuspend reads the current state, copies it with the new
 * content mode and sets that copy on the view model's state flow. It has no suspension point, so
 * it finishes in one step.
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

@DebugMetadata(c = "com.quarebex.elbevex.viewmodels.salesforce.SalesforceViewModel$openViewMore$1", f = "SalesforceViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenViewMoreUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    // View model whose state is read and replaced; create passes it on to each new instance.
    public final DashboardViewModelBase viewModel;

    public OpenViewMoreUpdate(DashboardViewModelBase viewModel, Continuation<? super OpenViewMoreUpdate> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenViewMoreUpdate(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenViewMoreUpdate) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        DashboardViewModelBase viewModel = this.viewModel;
        DashboardUiState uiState = viewModel.getUiState();

        // Only the content mode changes; all other fields keep their current values.
        DashboardUiState newUiState = uiState.copy(DashboardViewModelBase.DashboardContentMode.VIEW_MORE, uiState.isLoading(), uiState.isLoadingMore(), uiState.getCanLoadMore(), uiState.isViewMoreActive(), uiState.getShowAgentCarousel());

        viewModel.getUiStateFlow().setValue(newUiState);

        return Unit.INSTANCE;
    }
}
