/*
 * Sets a caller-supplied Compose boolean state to true, then records a screen view with id 1206.
 * The MutableState is shared with the caller, so the write reaches every composable that reads the
 * same state and schedules its recomposition. create copies the state and tracker into each new
 * instance, and invoke runs that instance at once. There is no suspension point, so both steps
 * finish in one call.
 */
package app.navigation.more;

import androidx.compose.runtime.MutableState;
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
        c = "com.quarebex.elbevex.navigation.more.MoreNavGraphKt$moreNavGraph$1$1$1",
        f = "MoreNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MoreNavSetVisible extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> visibleState;
    public final ScreenViewTracker navigator;

    // Both the shared state and the tracker are captured, and create passes the same objects into
    // each new instance.
    public MoreNavSetVisible(MutableState<Boolean> mutableState, ScreenViewTracker screenViewTracker, Continuation<? super MoreNavSetVisible> continuation) {
        super(2, (Continuation) continuation);
        this.visibleState = mutableState;
        this.navigator = screenViewTracker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoreNavSetVisible(visibleState, navigator, (Continuation<? super MoreNavSetVisible>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so a wrong type throws before the state
        // changes.
        return ((MoreNavSetVisible) (Object) create((CoroutineScope) obj, (Continuation<? super MoreNavSetVisible>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown here, so the state keeps its old value.
        ResultKt.throwOnFailure(obj);
        // The state is set before tracking, so it is already true even if the tracking call
        // throws.
        visibleState.setValue(Boolean.TRUE);
        // Null is passed as the second argument.
        navigator.trackScreenViewById(1206, null);
        return Unit.INSTANCE;
    }
}
