/*
 * Records a screen view with id 1216 through the captured tracker and returns Unit, with no
 * suspension point. invoke creates a fresh instance through create, carrying the same tracker, and
 * runs it directly, so each launch tracks exactly once.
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
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$7$1",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavDispatchEvent1216 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;

    // The tracker is the only captured value; the arity of 2 matches invoke's scope and
    // continuation parameters.
    public MoreNavDispatchEvent1216(ScreenViewTracker screenViewTracker, Continuation<? super MoreNavDispatchEvent1216> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = screenViewTracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavDispatchEvent1216(navigator, (Continuation<? super MoreNavDispatchEvent1216>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument that is not a CoroutineScope makes this cast throw before tracking.
        return ((MoreNavDispatchEvent1216) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavDispatchEvent1216>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value, so the tracker is not called in that
        // case.
        ResultKt.throwOnFailure(obj);
        // The second argument is null.
        navigator.trackScreenViewById(1216, null);
        return Unit.INSTANCE;
    }
}
