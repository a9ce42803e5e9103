/*
 * Records a screen view with id 1200 through the captured tracker and returns Unit, with no
 * suspension point. invoke creates a fresh instance that carries the same tracker and runs it
 * right away, so each launch tracks exactly once.
 */
package app.navigation.more;

import app.analytics.ScreenViewTracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$2$1",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavDispatchEvent1200 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;

    // Keeps only the tracker; the arity of 2 matches the scope and continuation passed to invoke.
    public MoreNavDispatchEvent1200(ScreenViewTracker navigator, Continuation<? super MoreNavDispatchEvent1200> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = navigator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavDispatchEvent1200(navigator, (Continuation<? super MoreNavDispatchEvent1200>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so a wrong type throws before the tracking
        // call.
        return ((MoreNavDispatchEvent1200) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavDispatchEvent1200>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the tracker is skipped.
        ResultKt.throwOnFailure(obj);
        // Passes null as the second argument.
        navigator.trackScreenViewById(1200, null);
        return Unit.INSTANCE;
    }
}
