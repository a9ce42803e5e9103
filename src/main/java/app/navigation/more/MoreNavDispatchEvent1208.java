/*
 * Records a screen view with id 1208 through the captured tracker and completes with Unit, without
 * suspending. create copies the tracker into a new instance, and invoke runs that instance at
 * once, so every launch calls the tracker one time.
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
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$5$1",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavDispatchEvent1208 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;

    // Captures only the tracker; the arity of 2 matches the scope and continuation that invoke
    // takes.
    public MoreNavDispatchEvent1208(ScreenViewTracker screenViewTracker, Continuation<? super MoreNavDispatchEvent1208> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = screenViewTracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavDispatchEvent1208(navigator, (Continuation<? super MoreNavDispatchEvent1208>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope cast throws ClassCastException for any other type, before tracking runs.
        return ((MoreNavDispatchEvent1208) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavDispatchEvent1208>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown, so the tracking line is never reached in that
        // case.
        ResultKt.throwOnFailure(obj);
        // Null is passed as the second argument.
        navigator.trackScreenViewById(1208, null);
        return Unit.INSTANCE;
    }
}
