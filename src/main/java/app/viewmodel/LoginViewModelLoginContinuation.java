package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for the login launch. It never suspends: invokeSuspend runs through once and
 * returns Unit.
 */
@DebugMetadata(c = "com.example.elbevex.viewmodels.LoginViewModel$login$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginViewModelLoginContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginViewModel loginViewModel;

    public LoginViewModelLoginContinuation(LoginViewModel loginViewModel, Continuation<? super LoginViewModelLoginContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.loginViewModel = loginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoginViewModelLoginContinuation(this.loginViewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invoke builds a fresh instance so every launch has its own continuation state.
        return ((LoginViewModelLoginContinuation) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the cache is touched.
        ResultKt.throwOnFailure(obj);
        this.loginViewModel.cacheDao.updateIndex(null, "Index");
        return Unit.INSTANCE;
    }
}
