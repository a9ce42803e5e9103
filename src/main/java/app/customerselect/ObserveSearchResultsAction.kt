package app.customerselect

import app.actions.CompleteAction
import app.adapters.FunctionConsumer
import app.shared.SelectorAction
import app.viewmodel.DeleteHistoryErrorLogger
import app.viewmodel.SearchViewModel

class ObserveSearchResultsAction(
  private val `$viewModel`: SearchViewModel
) : () -> Unit {
  /**
   * Each call builds a fresh chain from SelectorAction(viewModel, 6) and subscribes a new
   * observer.
   */
  override fun invoke() {
        val viewModel = `$viewModel`
        // Run the work on a background scheduler and deliver the result on the main scheduler
        val source = zi.a_2(SelectorAction(viewModel, 6)).m(ej.a_2.a)
        val completable: a8.j = zi.b_2(source, ti.a_2.a())
        val observer = yi.a_2(CompleteAction(viewModel), FunctionConsumer(DeleteHistoryErrorLogger))
        completable.a(observer)
        // The observer is added to viewModel.disposables only after subscribing.
        viewModel.disposables.b(observer)
    }
}
