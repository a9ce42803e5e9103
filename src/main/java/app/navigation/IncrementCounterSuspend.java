/*
 * Runs a one-shot coroutine body that increments the page count of the PagedViewModel it was
 * created with. create copies the lambda for a new completion while keeping the same view model.
 * invoke builds that copy and runs its body at once with Unit, and the body finishes without
 * suspending.
 */
package app.navigation;

import app.viewmodel.PagedViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    c = "com.quarebex.elbevex.navigation.WelcomeNavGraphKt$welcomeNavGraph$2$1",
    f = "WelcomeNavGraph.kt",
    l = {},
    m = "invokeSuspend"
)
public final class IncrementCounterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PagedViewModel state;

    public IncrementCounterSuspend(PagedViewModel state, Continuation<? super IncrementCounterSuspend> completion) {
        super(2, (Continuation) completion);
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new IncrementCounterSuspend(state, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object firstArgument, Object secondArgument) {
        return ((IncrementCounterSuspend) (Object) create((CoroutineScope) firstArgument, (Continuation<?>) secondArgument)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objectSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the counter is never changed in
        // that case.
        ResultKt.throwOnFailure(result);

        // Writes the public field directly, adding one per run.
        state.pageCount++;
        return Unit.INSTANCE;
    }
}
