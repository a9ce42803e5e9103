/*
 * Coroutine body that resets the view model's archive state after a cancel by clearing every flag.
 * With no suspension points, it completes in a single invokeSuspend call.
 */
package valbeza;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.quarebex.elbevex.viewmodels.valbeza.ArchiveInteractionViewModel$canceledArchive$1", f = "ArchiveInteractionViewModel.kt", l = {}, m = "invokeSuspend")
public final class CanceledArchiveCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArchiveInteractionViewModel viewModel;

    public CanceledArchiveCoroutine(ArchiveInteractionViewModel archiveInteractionViewModel, Continuation<? super CanceledArchiveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = archiveInteractionViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh instance tied to the same view model, and the incoming value is
        // ignored.
        return (Continuation<Unit>) (Continuation) new CanceledArchiveCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Creates that instance and runs its body straight away, with Unit as the resume value.
        return ((CanceledArchiveCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, leaving the state untouched.
        ResultKt.throwOnFailure(result);
        ArchiveInteractionViewModel archiveInteractionViewModel = this.viewModel;
        ArchiveUiState uiState = archiveInteractionViewModel.getUiState();
        // Throws NullPointerException if the current state is null, even though the new state does
        // not read it.
        uiState.getClass();
        // All three flags are false, which equals the state built by the no-argument constructor,
        // whatever the previous state was.
        ArchiveUiState archiveUiState = new ArchiveUiState(false, false, false);
        archiveInteractionViewModel.uiState.setValue(archiveUiState);
        return Unit.INSTANCE;
    }
}
