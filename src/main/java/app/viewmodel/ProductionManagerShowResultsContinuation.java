/*
 * Coroutine body that switches a production-manager view model to its results view. invoke makes a
 * fresh instance via create and runs invokeSuspend, which reads getUiState, sets one flag in a
 * copy and stores that copy in filterState without suspending.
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
        c = "com.quarebex.elbevex.viewmodels.ProductionManagerViewModel$showResults$1",
        f = "ProductionManagerViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ProductionManagerShowResultsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductionManagerViewModel viewModel;

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Ignores value; the new instance keeps this view model and takes completion as its
        // continuation.
        return (Continuation<Unit>) (Continuation) (new ProductionManagerShowResultsContinuation(this.viewModel, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs a fresh instance from create, not this one, and throws ClassCastException unless
        // scope is an CoroutineScope.
        return ((ProductionManagerShowResultsContinuation) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Mask 5 sets bits 1 and 4, so loading and loadingSearch are kept and only showResults is
        // set true: (false, false, true) becomes (false, true, true).
        this.viewModel.filterState.setValue(ProductionManagerUiState.copy(this.viewModel.getUiState(), true, false, 5));
        return Unit.INSTANCE;
    }

    public ProductionManagerShowResultsContinuation(ProductionManagerViewModel productionManagerViewModel, Continuation completion) {
        // Arity 2 matches the scope and completion arguments that invoke takes.
        super(2, completion);
        this.viewModel = productionManagerViewModel;
    }
}
