/*
 * Runs a one-shot coroutine body that sets a Compose enabled flag from a personal info UI state.
 * Both the MutableState and the state item are captured at creation. create copies them into a
 * lambda for a new completion, and invoke builds that copy and runs its body at once with Unit,
 * which finishes without suspending.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;

import app.quote.PersonalInfoViewModel.PersonalInfoUiState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.quarebex.elbevex.navigation.SearchNavGraphKt$searchNavGraph$1$2$1$1",
        f = "SearchNavGraph.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateEnabledSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState<Boolean> enabledState;
    public final PersonalInfoUiState item;

    public UpdateEnabledSuspend(MutableState<Boolean> enabledState, PersonalInfoUiState item, Continuation<? super UpdateEnabledSuspend> completion) {
        super(2, (Continuation) completion);
        this.enabledState = enabledState;
        this.item = item;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new UpdateEnabledSuspend(enabledState, item, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object firstArgument, Object secondArgument) {
        return ((UpdateEnabledSuspend) (Object) create(
                (CoroutineScope) firstArgument,
                (Continuation<?>) secondArgument)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objectSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, leaving the flag unchanged.
        ResultKt.throwOnFailure(result);

        // The flag is the inverse of the barcode scanner setting: true there gives false here, and
        // false gives true.
        Boolean enabled = !item.getBarcodeScanner();
        // Writing the MutableState lets Compose readers of it pick up the new value.
        enabledState.setValue(enabled);
        return Unit.INSTANCE;
    }
}
