package app.viewmodel;

import fk.f0_2;
import gj.k_2;
import gj.o_2;
import lj.d_2;
import mj.a_2;
import nj.e_2;
import nj.i_2;
import uj.p_2;

@e_2(
        c = "com.quarebex.elbevex.viewmodels.SearchViewModel$startLoading$1",
        f = "SearchViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class StartLoadingContinuation extends i_2 implements p_2 {
    public final SearchViewModel viewModel;

    @Override
    public d_2<o_2> create(Object value, d_2<?> completion) {
        // Ignores value; the new instance shares the view model and takes the new completion.
        return (d_2<o_2>) (d_2) (new StartLoadingContinuation(this.viewModel, (d_2) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs a fresh instance from create, not this one, and throws ClassCastException unless
        // scope is an f0_2.
        return ((StartLoadingContinuation) (Object) this.create((f0_2) scope, (d_2) completion)).invokeSuspend(o_2.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        k_2.b(result);
        // The only call here whose first flag is true, and it uses mask 30.
        this.viewModel.mutableUiState.setValue(SearchViewModel.SearchUiState.copy(this.viewModel.getUiState(), true, false, false, false, 30));
        return o_2.a;
    }

    public StartLoadingContinuation(SearchViewModel searchViewModel, d_2 completion) {
        super(2, completion);
        this.viewModel = searchViewModel;
    }


}
