/*
 * Coroutine body that ends loading in the search view model by publishing its held results as the
 * current state. It has no suspension points and completes in one invokeSuspend call.
 */
package valbeza;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quarebex.elbevex.viewmodels.valbeza.SearchClientViewModel$endLoading$1", f = "SearchClientViewModel.kt", l = {}, m = "invokeSuspend")
public final class EndLoadingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SearchClientViewModel viewModel;

    public EndLoadingCoroutine(SearchClientViewModel searchClientViewModel, Continuation<? super EndLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = searchClientViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same view model, and the incoming value is
        // ignored.
        return (Continuation<Unit>) (Continuation) new EndLoadingCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Creates that instance and runs its body immediately, with Unit as the resume value.
        return ((EndLoadingCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before the state changes.
        ResultKt.throwOnFailure(result);
        SearchClientViewModel searchClientViewModel = this.viewModel;
        // The resultsHolder reference read at this moment is what gets set, so reassigning the
        // field afterwards does not alter the value already passed.
        searchClientViewModel.state.setValue(searchClientViewModel.resultsHolder);
        return Unit.INSTANCE;
    }
}
