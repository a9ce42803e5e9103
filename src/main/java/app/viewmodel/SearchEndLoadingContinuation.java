/*
 * Coroutine body that, when run, writes a copy of the search view model's UI state with loading
 * cleared. create binds a new instance to the same view model for a given continuation. invoke
 * builds one through create and runs it with Unit. invokeSuspend reads, copies and writes the
 * state with no suspension point, finishing in that call.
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

@DebugMetadata(c = "com.example.elbevex.viewmodels.SearchViewModel$endLoading$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchEndLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel searchViewModel;

    public SearchEndLoadingContinuation(SearchViewModel searchViewModel, Continuation<? super SearchEndLoadingContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchEndLoadingContinuation(this.searchViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SearchEndLoadingContinuation) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before the state is read.
        ResultKt.throwOnFailure(obj);
        SearchViewModel viewModel = this.searchViewModel;
        // Clears only the loading flag.
        SearchViewModel.SearchUiState s = viewModel.getUiState();
        // Running it again leaves the state unchanged, since loading is already false; the other
        // four arguments are passed in the order copy expects.
        SearchViewModel.SearchUiState uiState = s.copy(false, s.getShowResults(), s.getShowNoResultsDialog(), s.getShowAdvancedSearch(), s.getSearchQuery());
        // Read-then-set: an update to mutableUiState made after getUiState and before this line is
        // overwritten.
        viewModel.mutableUiState.setValue(uiState);
        return Unit.INSTANCE;
    }
}
