/*
 * Records a screen view with id 1043 through the tracker's office-flag call, passing true, and
 * completes with Unit without suspending. invoke creates a fresh instance that carries the same
 * tracker and runs it immediately, so each launch makes one tracking call.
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
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$3$1",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavSetFlag1043 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;

    // Captures only the tracker; the arity of 2 matches the scope and continuation given to
    // invoke.
    public MoreNavSetFlag1043(ScreenViewTracker screenViewTracker, Continuation<? super MoreNavSetFlag1043> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = screenViewTracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavSetFlag1043(navigator, (Continuation<? super MoreNavSetFlag1043>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope fails this cast before tracking.
        return ((MoreNavSetFlag1043) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavSetFlag1043>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value, so the tracking call is skipped.
        ResultKt.throwOnFailure(obj);
        // Unlike the id-only calls in the other classes here, which pass null as a second
        // argument, this call passes the boolean true.
        navigator.trackScreenViewWithOfficeFlag(1043, true);
        return Unit.INSTANCE;
    }
}
