/*
 * Records a screen view with id 1294 through the captured tracker, then pops the top navigation
 * entry if the captured event-details state reports the event as deleted. The constructor captures
 * the tracker, state and controller, and create copies all three into each new instance. invoke
 * therefore always runs a fresh instance against the same three objects. invokeSuspend has no
 * suspension point, so both steps run in order on one call and it returns Unit.
 */
package app.navigation.more;

import app.analytics.ScreenViewTracker;
import app.events2.EventDetailsViewModel.EventDetailsUiState;
import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.quarebex.elbevex.navigation.more.EventsNavGraphKt$events$4$2",
        f = "EventsNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventsNavCompletion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenViewTracker navigator;
    public final EventDetailsUiState eventState;
    public final NavHostController navController;

    // The arity of 2 passed to the superclass matches the scope and continuation pair that invoke
    // receives.
    public EventsNavCompletion(ScreenViewTracker screenViewTracker, EventDetailsUiState eventDetailsUiState, NavHostController navHostController, Continuation<? super EventsNavCompletion> continuation) {
        super(2, (Continuation) continuation);
        this.navigator = screenViewTracker;
        this.eventState = eventDetailsUiState;
        this.navController = navHostController;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; only the three captured fields and the new continuation
        // go into the fresh instance.
        return (Continuation<Unit>) (Continuation) new EventsNavCompletion(navigator, eventState, navController, (Continuation<? super EventsNavCompletion>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException before tracking runs; Unit is passed as the resume value.
        return ((EventsNavCompletion) (Object) create((CoroutineScope) obj, (Continuation<? super EventsNavCompletion>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, so neither tracking nor
        // navigation happens on a failed start.
        ResultKt.throwOnFailure(obj);
        navigator.trackScreenViewById(1294, null);
        // Tracking comes first, so the view is recorded even when the screen is closed right
        // after; when the event is not deleted, the back stack is left as it is.
        if (eventState.getEventDeleted()) {
            navController.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
