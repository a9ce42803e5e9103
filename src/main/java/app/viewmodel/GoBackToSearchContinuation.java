/*
 * Coroutine body that returns a production-manager view model to its search view. invoke builds a
 * fresh instance through create and runs invokeSuspend once, which rewrites the UI state with no
 * suspension point and returns Unit.
 */
package app.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.quarebex.elbevex.viewmodels.ProductionManagerViewModel$goBackToSearch$1",
        f = "ProductionManagerViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GoBackToSearchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductionManagerViewModel viewModel;

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new GoBackToSearchContinuation(this.viewModel, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs a fresh instance from create, not this one, and throws ClassCastException unless
        // scope is an CoroutineScope.
        return ((GoBackToSearchContinuation) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if result carries a failure, so in that case no state is
        // written.
        ResultKt.throwOnFailure(result);
        // Mask 1 keeps loading and clears showResults and loadingSearch, so (true, true, true)
        // becomes (true, false, false); the state is read from getUiState and the copy is stored
        // in filterState.
        this.viewModel.filterState.setValue(ProductionManagerUiState.copy(this.viewModel.getUiState(), false, false, 1));
        return Unit.INSTANCE;
    }

    public GoBackToSearchContinuation(ProductionManagerViewModel productionManagerViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = productionManagerViewModel;
    }
}
