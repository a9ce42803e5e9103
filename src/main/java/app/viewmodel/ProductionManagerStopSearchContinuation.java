/*
 * Coroutine body that, when run, replaces the production manager view model's filter state with a
 * copy of its current UI state. create binds a fresh instance to the same view model. invoke
 * builds one through create and runs it with Unit. invokeSuspend contains no suspension point, so
 * the update completes within that single call.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.elbevex.viewmodels.ProductionManagerViewModel$stopSearch$1", f = "ProductionManagerViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProductionManagerStopSearchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProductionManagerViewModel productionManagerViewModel;

    public ProductionManagerStopSearchContinuation(ProductionManagerViewModel productionManagerViewModel, Continuation<? super ProductionManagerStopSearchContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.productionManagerViewModel = productionManagerViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProductionManagerStopSearchContinuation(this.productionManagerViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProductionManagerStopSearchContinuation) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any state changes.
        ResultKt.throwOnFailure(obj);
        ProductionManagerViewModel viewModel = this.productionManagerViewModel;
        // Copies the current state with false, false and mask 3; the matching start body differs
        // only in passing true as the second value.
        ProductionManagerUiState uiState = ProductionManagerUiState.copy(viewModel.getUiState(), false, false, 3);
        // The value is built from the state read just above, so any write to filterState made
        // between that read and this set is replaced.
        viewModel.filterState.setValue(uiState);
        return Unit.INSTANCE;
    }
}
