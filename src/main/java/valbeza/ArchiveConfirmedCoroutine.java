/*
 * Coroutine body that marks archiving as started in the view model's UI state. It has no
 * suspension points, so one invokeSuspend call finishes it.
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

@DebugMetadata(c = "com.quarebex.elbevex.viewmodels.valbeza.ArchiveInteractionViewModel$archiveConfirmed$1", f = "ArchiveInteractionViewModel.kt", l = {}, m = "invokeSuspend")
public final class ArchiveConfirmedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArchiveInteractionViewModel viewModel;

    public ArchiveConfirmedCoroutine(ArchiveInteractionViewModel archiveInteractionViewModel, Continuation<? super ArchiveConfirmedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = archiveInteractionViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same view model, and the incoming value is
        // not kept.
        return (Continuation<Unit>) (Continuation) new ArchiveConfirmedCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Creates that fresh instance and runs its body at once, with Unit as the resume value.
        return ((ArchiveConfirmedCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any state is touched.
        ResultKt.throwOnFailure(result);
        ArchiveInteractionViewModel archiveInteractionViewModel = this.viewModel;
        // Mask 4 copies only doneArchiving, the passed true becomes isArchiving, and
        // archiveWarning falls to false. A state of (false, true, true) therefore becomes (true,
        // false, true).
        ArchiveUiState copy$default = ArchiveUiState.copy$default(archiveInteractionViewModel.getUiState(), true, 4);
        archiveInteractionViewModel.uiState.setValue(copy$default);
        return Unit.INSTANCE;
    }
}
