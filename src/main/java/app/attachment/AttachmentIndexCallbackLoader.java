/*
 * Wraps a two-int callback as a coroutine body that never suspends: invoke builds a fresh instance
 * with the captured values through create, then runs invokeSuspend at once, which calls the
 * callback with both ints and finishes with Unit.
 */
package app.attachment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* compiled from: AttachmentComposables.kt */
@DebugMetadata(c = "com.example.office.ui.connect.AttachmentComposablesKt$ViewAttachment$4$1$5$1$1", f = "AttachmentComposables.kt", l = {}, m = "invokeSuspend")
public final class AttachmentIndexCallbackLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int firstValue;
    public final Function2<Integer, Integer, Unit> callback;
    public final int secondValue;

    // Arity 2 is passed to SuspendLambda to match Function2, and the callback and both ints are
    // held unchanged for every instance that create makes.
    public AttachmentIndexCallbackLoader(Function2<? super Integer, ? super Integer, Unit> function2, int first, int second, Continuation<? super AttachmentIndexCallbackLoader> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function2<Integer, Integer, Unit>) function2;
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the callback runs only on a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        this.callback.invoke(new Integer(this.firstValue), new Integer(this.secondValue));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AttachmentIndexCallbackLoader(this.callback, this.firstValue, this.secondValue, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException;
        // beyond that cast the scope is not used.
        return ((AttachmentIndexCallbackLoader) (Object) create((CoroutineScope) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
}
