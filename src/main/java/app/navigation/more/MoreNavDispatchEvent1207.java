/*
 * Records a screen view with id 1207 through the captured tracker and completes with Unit, without
 * suspending. invoke creates a fresh instance that carries the same tracker and runs it
 * immediately, so one launch produces one tracking call.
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
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$4$1",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavDispatchEvent1207 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;

    // The tracker is the only captured value; the arity of 2 matches invoke's two parameters.
    public MoreNavDispatchEvent1207(ScreenViewTracker screenViewTracker, Continuation<? super MoreNavDispatchEvent1207> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = screenViewTracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavDispatchEvent1207(navigator, (Continuation<? super MoreNavDispatchEvent1207>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope fails this cast before anything is
        // tracked.
        return ((MoreNavDispatchEvent1207) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavDispatchEvent1207>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value, so tracking does not run after a failed
        // start.
        ResultKt.throwOnFailure(obj);
        // The second argument is null.
        navigator.trackScreenViewById(1207, null);
        return Unit.INSTANCE;
    }
}
