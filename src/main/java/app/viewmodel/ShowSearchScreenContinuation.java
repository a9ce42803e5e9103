/*
 * Coroutine body that sends a search view model back to its search screen. invoke creates a fresh
 * instance and runs invokeSuspend, which copies the current search UI state with two flags cleared
 * and writes it to mutableUiState without suspending.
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
        c = "com.quarebex.elbevex.viewmodels.SearchViewModel$showSearchScreen$1",
        f = "SearchViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ShowSearchScreenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Ignores value; the new instance keeps this view model and takes completion as its
        // continuation.
        return (Continuation<Unit>) (Continuation) (new ShowSearchScreenContinuation(this.viewModel, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs a fresh instance from create, not this one, and throws ClassCastException unless
        // scope is an CoroutineScope.
        return ((ShowSearchScreenContinuation) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if result carries a failure, so in that case no state is
        // written.
        ResultKt.throwOnFailure(result);
        // Clears loading and showResults, as showResults sets them the other way.
        SearchViewModel.SearchUiState s = this.viewModel.getUiState();
        // The dialog flag, advanced-search flag and query all carry over from s, so after a
        // ShowResultsContinuation run the only field that changes is showResults.
        this.viewModel.mutableUiState.setValue(s.copy(false, false, s.getShowNoResultsDialog(), s.getShowAdvancedSearch(), s.getSearchQuery()));
        return Unit.INSTANCE;
    }

    public ShowSearchScreenContinuation(SearchViewModel searchViewModel, Continuation completion) {
        // Arity 2 matches the scope and completion arguments that invoke takes.
        super(2, completion);
        this.viewModel = searchViewModel;
    }


}
