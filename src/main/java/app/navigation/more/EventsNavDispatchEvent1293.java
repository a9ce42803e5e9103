/*
 * Records a screen view with id 1293 through the captured tracker and completes with Unit, without
 * suspending. invoke builds a fresh instance through create, carrying the same tracker, and runs
 * it at once.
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
        c = "com.quarebex.elbevex.navigation.more.EventsNavGraphKt$events$5$1",
        f = "EventsNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventsNavDispatchEvent1293 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;

    // The tracker is the only captured value; the arity of 2 matches invoke's scope and
    // continuation parameters.
    public EventsNavDispatchEvent1293(ScreenViewTracker screenViewTracker, Continuation<? super EventsNavDispatchEvent1293> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = screenViewTracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EventsNavDispatchEvent1293(navigator, (Continuation<? super EventsNavDispatchEvent1293>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope fails the cast here, before any tracking.
        return ((EventsNavDispatchEvent1293) (Object) create((CoroutineScope) obj, (Continuation<? super EventsNavDispatchEvent1293>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value, so the tracker is not called in that
        // case.
        ResultKt.throwOnFailure(obj);
        // The second argument is passed as null.
        navigator.trackScreenViewById(1293, null);
        return Unit.INSTANCE;
    }
}
