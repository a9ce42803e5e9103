package app.jalvaza;

import android.os.BaseBundle;

import androidx.navigation.NavBackStackEntry;

import app.createtask.CreateTaskViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* compiled from: JalvaZaNavGraph.kt */
@DebugMetadata(c = "", f = "JalvaZaNavGraph.kt", l = {}, m = "invokeSuspend")
public final class OppIdArgsLoader extends SuspendLambda implements Function2 {
    public final NavBackStackEntry bundleProvider;
    public final CreateTaskViewModel opportunityState;

    public OppIdArgsLoader(NavBackStackEntry navBackStackEntry, CreateTaskViewModel createTaskViewModel, Continuation<? super OppIdArgsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.bundleProvider = navBackStackEntry;
        this.opportunityState = createTaskViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseBundle baseBundle = this.bundleProvider.getArguments();
        if (baseBundle != null) {
            String opportunityId = baseBundle.getString("Opportunity_Id_key");
            if (opportunityId == null) {
                opportunityId = "";
            }
            CreateTaskViewModel createTaskViewModel = this.opportunityState;
            createTaskViewModel.idFrom = opportunityId;
            createTaskViewModel.accountType = "Account";
            String clientId = baseBundle.getString("Client_Id_Key");
            if (clientId == null) {
                clientId = "";
            }
            createTaskViewModel.clientId = clientId;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OppIdArgsLoader(this.bundleProvider, this.opportunityState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((OppIdArgsLoader) (Object) create((CoroutineScope) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
}
