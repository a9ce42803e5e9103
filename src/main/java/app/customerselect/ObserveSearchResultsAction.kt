package app.customerselect

import app.viewmodel.DeleteHistoryErrorLogger
import app.viewmodel.SearchViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class ObserveSearchResultsAction(
  private val `$viewModel`: SearchViewModel
) : () -> Unit {
  /**
   * Each call builds a fresh chain that deletes the recent-customer history and subscribes a new
   * observer.
   */
  override fun invoke() {
        val viewModel = `$viewModel`
        // Run the work on a background scheduler and deliver the result on the main scheduler
        val completable = Completable.fromAction { viewModel.recentlyAccessedDao.deleteAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The list is read once per visit, so the emptied history is shown by clearing it here.
        val observer = completable.subscribe({ viewModel.recentCustomers.value = emptyList() }, DeleteHistoryErrorLogger)
        // The observer is added to viewModel.disposables only after subscribing.
        viewModel.disposables.add(observer)
    }
}
