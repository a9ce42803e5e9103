/*
 * Runs a coroutine body that fills a SearchViewModel's search screen state. It builds the list of
 * book-of-business names, resets both customer info holders and starts loading recently accessed
 * customers. The names come from SessionManager, each as title and subtitle joined by one space,
 * with an extra entry for all books at the end. The body finishes without suspending, and the
 * recent customers arrive later through RecentCustomersMapper.
 */
package app.navigation;

import com.quarebex.elbevex.base.ComposeCustomerInfo;
import com.quarebex.elbevex.data.SessionManager;

import app.model.BookOfBusinessItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.viewmodel.RecentCustomersMapper;
import app.viewmodel.SearchViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

@DebugMetadata(
        c = "com.quarebex.elbevex.navigation.SearchNavGraphKt$searchNavGraph$1$1$1",
        f = "SearchNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadBookOfBusinessList extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SearchViewModel viewModel;

    public LoadBookOfBusinessList(SearchViewModel viewModel, Continuation<? super LoadBookOfBusinessList> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new LoadBookOfBusinessList(viewModel, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object firstArgument, Object secondArgument) {
        return ((LoadBookOfBusinessList) (Object) create(
                (CoroutineScope) firstArgument,
                (Continuation<?>) secondArgument)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objectSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        SearchViewModel viewModel = this.viewModel;
        ArrayList<String> bookNames = new ArrayList<>();
        int size = SessionManager.Companion.bookOfBusiness().size();
        // Example: with three books and office location 2, the list becomes book 2, book 0, book
        // 1. If the office location matches no index, the session order is kept.
        for (int i = 0; i < size; i++) {
            // The book of the current office location is listed first
            if (i == viewModel.getSharedPrefs().getOfficeLocation()) {
                SessionManager.Companion companion = SessionManager.Companion;
                bookNames.add(0,
                        companion.bookOfBusiness().get(i).getTitle() + " "
                        + companion.bookOfBusiness().get(i).getSubtitle());
            } else {
                SessionManager.Companion companion = SessionManager.Companion;
                bookNames.add(companion.bookOfBusiness().get(i).getTitle() + " "
                        + companion.bookOfBusiness().get(i).getSubtitle());
            }
        }
        // Always appended last, after the office book has been moved to the front.
        bookNames.add("All Associated Books of Business");
        // With at most one book the list has two entries or fewer, and recent searches is set to
        // null. With two or more books the full list is published.
        viewModel.getRecentSearches().setValue(bookNames.size() <= 2 ? null : bookNames);
        viewModel.getSecondaryCustomerInfo().setValue(new ComposeCustomerInfo());
        viewModel.getPrimaryCustomerInfo().setValue(new ComposeCustomerInfo());
        // Reads back the value just set so that only the primary holder is marked selected here;
        // the null check guards a missing value.
        ComposeCustomerInfo primaryInfo = viewModel.getPrimaryCustomerInfo().getValue();
        if (primaryInfo != null) {
            primaryInfo.setSelected(true);
        }
        // The recent customers are read on the io scheduler, and results arrive on the main thread.
        RecentCustomersMapper mapper = new RecentCustomersMapper(viewModel);
        // The subscription is added to the view model's disposables, and each emitted list is
        // handed to the mapper.
        viewModel.getDisposables().add(viewModel.getRecentlyAccessedDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapper::invoke));
        return Unit.INSTANCE;
    }
}
