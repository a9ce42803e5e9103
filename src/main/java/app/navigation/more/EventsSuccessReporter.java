/*
 * When the captured create-prospect state reports success, hands a success flag back to the
 * event-details screen and returns to it. The event-details route is built from
 * EventKind.EVENT_DETAILS, "success" is set to true in that back-stack entry's SavedStateHandle,
 * and then every entry above it is popped. When success is false, nothing happens. create copies
 * the state and controller into each new instance, and invoke runs that instance at once.
 */
package app.navigation.more;

import androidx.lifecycle.SavedStateHandle;
import app.events2.CreateProspectViewModel.UiState;
import app.navigation.NavRoute.NavRouteBuilder;
import destinations.EventKind;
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
        c = "com.quarebex.elbevex.navigation.more.EventsNavGraphKt$events$6$4",
        f = "EventsNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EventsSuccessReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController navController;
    public final UiState eventsState;

    public EventsSuccessReporter(UiState uiState, NavHostController navHostController, Continuation<? super EventsSuccessReporter> continuation) {
        super(2, (Continuation) continuation);
        this.eventsState = uiState;
        this.navController = navHostController;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EventsSuccessReporter(eventsState, navController, (Continuation<? super EventsSuccessReporter>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventsSuccessReporter) (Object) create((CoroutineScope) obj, (Continuation<? super EventsSuccessReporter>) (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The flag is written before the pop so that it lands in the entry that stays on the
        // stack, where the event-details screen can read it under the key "success".
        if (eventsState.getSuccess()) {
            EventKind eventDetails = EventKind.EVENT_DETAILS;
            String route = NavRouteBuilder.buildRoute(eventDetails);
            // getBackStackEntry throws IllegalArgumentException when no entry with this route is
            // on the back stack, so this path needs event details to sit below the current screen.
            navController.getBackStackEntry(route).getSavedStateHandle().set("success", Boolean.TRUE);
            // With inclusive set to false, only the entries above event details are removed, so
            // that screen becomes current with the flag already stored.
            navController.popBackStack(NavRouteBuilder.buildRoute(eventDetails), false);
        }
        return Unit.INSTANCE;
    }
}
