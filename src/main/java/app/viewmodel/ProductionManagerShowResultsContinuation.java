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
        c = "com.quarebex.elbevex.viewmodels.ProductionManagerViewModel$showResults$1",
        f = "ProductionManagerViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ProductionManagerShowResultsContinuation extends i_2 implements p_2 {
    public final ProductionManagerViewModel viewModel;

    @Override
    public d_2<o_2> create(Object value, d_2<?> completion) {
        // Ignores value; the new instance shares the view model and takes the new completion.
        return (d_2<o_2>) (d_2) (new ProductionManagerShowResultsContinuation(this.viewModel, (d_2) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs a fresh instance from create, not this one, and throws ClassCastException unless
        // scope is an f0_2.
        return ((ProductionManagerShowResultsContinuation) (Object) this.create((f0_2) scope, (d_2) completion)).invokeSuspend(o_2.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        k_2.b(result);
        // Mask 5 (bits 1 and 4) keeps loading and loadingSearch from the current state, so only
        // showResults changes to true and the false argument is ignored.
        this.viewModel.mutableUiState.setValue(ProductionManagerUiState.copy(this.viewModel.getUiState(), true, false, 5));
        return o_2.a;
    }

    public ProductionManagerShowResultsContinuation(ProductionManagerViewModel productionManagerViewModel, d_2 completion) {
        super(2, completion);
        this.viewModel = productionManagerViewModel;
    }
}
