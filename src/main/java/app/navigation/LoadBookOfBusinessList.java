package app.navigation;

import com.quarebex.elbevex.base.ComposeCustomerInfo;
import com.quarebex.elbevex.data.SessionManager;

import app.data.BookOfBusiness;
import app.scan.SuccessListenerAdapter;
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
public final class LoadBookOfBusinessList extends SuspendLambda implements Function2 {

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
        // The size is read once, while each entry is fetched from the list again.
        int size = SessionManager.Companion.getBookOfBusinessList().size();
        for (int i = 0; i < size; i++) {
            // The book of the current office location is listed first
            if (i == viewModel.currentUser.getOfficeLocation()) {
                SessionManager.Companion companion = SessionManager.Companion;
                bookNames.add(0,
                        ((BookOfBusiness) companion.getBookOfBusinessList().get(i)).primaryLabel + " "
                        + ((BookOfBusiness) companion.getBookOfBusinessList().get(i)).secondaryLabel);
            } else {
                SessionManager.Companion companion = SessionManager.Companion;
                bookNames.add(((BookOfBusiness) companion.getBookOfBusinessList().get(i)).primaryLabel + " "
                        + ((BookOfBusiness) companion.getBookOfBusinessList().get(i)).secondaryLabel);
            }
        }
        // The catch-all entry is always last.
        bookNames.add("All Associated Books of Business");
        // Because of the catch-all, a size of 2 or less means at most one book, so options become
        // null. One book gives ["A B", "All…"] with size 2, which is null. Two books give size 3,
        // which keeps the list.
        viewModel.bookOfBusinessOptions.setValue(bookNames.size() <= 2 ? null : bookNames);
        // Both infos are replaced by fresh instances, then only the primary is marked selected.
        viewModel.secondaryCustomerInfo.setValue(new ComposeCustomerInfo(false, false, false, false, 15, null));
        viewModel.primaryCustomerInfo.setValue(new ComposeCustomerInfo(false, false, false, false, 15, null));
        ComposeCustomerInfo primaryInfo = viewModel.primaryCustomerInfo.getValue();
        if (primaryInfo != null) {
            primaryInfo.setSelected(true);
        }
        ui.a_2 disposables = viewModel.disposables;
        ui.b_2[] subscriptions = new ui.b_2[1];
        si.d_2 all = viewModel.repository.getAll();
        si.c_2 ioScheduler = ej.a_2.a;
        // Fails with NullPointerException when the scheduler is unset.
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // The source runs on ioScheduler, and results arrive on mainScheduler.
        aj.c_2 subscribedOn = new aj.c_2<>(all, ioScheduler);
        ti.b_2 mainScheduler = ti.a_2.a();
        si.d_2 observedOn = new aj.b_2<>(subscribedOn, mainScheduler);
        RecentCustomersMapper mapper = new RecentCustomersMapper(viewModel);
        SuccessListenerAdapter listener = new SuccessListenerAdapter(mapper);
        yi.b_2 observer = new yi.b_2<>(listener);
        // The subscription starts before it is registered with disposables.
        observedOn.a(observer);
        subscriptions[0] = observer;
        // Keep the subscription, or dispose it at once when the container is already disposed
        addSubscription: {
            // e is checked again under the lock. The resource set is created lazily with capacity
            // 2. If the container is already disposed, the new observer is disposed at once.
            if (!disposables.e) {
                synchronized (disposables) {
                    if (!disposables.e) {
                        cj.b_2<ui.b_2> resources = disposables.d;
                        if (resources == null) {
                            resources = new cj.b_2<>(2);
                            disposables.d = resources;
                        }
                        ui.b_2 subscription = subscriptions[0];
                        if (subscription == null) {
                            throw new NullPointerException("A Disposable in the disposables array is null");
                        }
                        resources.a(subscription);
                        break addSubscription;
                    }
                }
            }
            subscriptions[0].dispose();
        }
        return Unit.INSTANCE;
    }
}
