package app.jalvaza;

import android.os.BaseBundle;

import androidx.activity.e0_2;
import androidx.navigation.NavBackStackEntry;

import app.analytics.ScreenViewTracker;
import app.viewmodel.EditOpportunityViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import m2.v3_2;

/* compiled from: JalvaZaNavGraph.kt */
@DebugMetadata(c = "", f = "JalvaZaNavGraph.kt", l = {}, m = "invokeSuspend")
public final class JalvaZaArgsLoader extends SuspendLambda implements Function2 {
    public final ScreenViewTracker viewModel;
    public final NavBackStackEntry bundleProvider;
    public final EditOpportunityViewModel stateHolder;

    public JalvaZaArgsLoader(ScreenViewTracker screenViewTracker, NavBackStackEntry navBackStackEntry, EditOpportunityViewModel editOpportunityViewModel, Continuation<? super JalvaZaArgsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = screenViewTracker;
        this.bundleProvider = navBackStackEntry;
        this.stateHolder = editOpportunityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.trackScreenViewById(1209, null);
        BaseBundle baseBundle = this.bundleProvider.getArguments();
        if (baseBundle != null) {
            String stage = baseBundle.getString("Stage_Key");
            String status = baseBundle.getString("Status_Key");
            if (status != null) {
                status = dk.m_2.F(status, "{", "", false);
            }
            String opportunityId = baseBundle.getString("Opportunity_Id_key");
            String assigned = baseBundle.getString("Assigned_Key");
            if (assigned != null) {
                assigned = dk.m_2.F(assigned, "{", "", false);
            }
            EditOpportunityViewModel editOpportunityViewModel = this.stateHolder;
            MutableStateFlow mutableStateFlow = editOpportunityViewModel.uiState;
            // Retry until the state flow accepts the updated copy.
            while (true) {
                Object value = mutableStateFlow.getValue();
                EditOpportunityViewModel.EditOppUIState editOppUIState = (EditOpportunityViewModel.EditOppUIState) value;
                String stageName = stage == null ? "New" : stage;
                v3_2 policy = v3_2.a;
                MutableStateFlow flow = mutableStateFlow;
                if (flow.compareAndSet(value, EditOpportunityViewModel.EditOppUIState.copyWith$default(editOppUIState, e0_2.M(stageName, policy), e0_2.M(status == null ? "" : status, policy), null, null, false, false, false, null, false, false, 8188))) {
                    editOpportunityViewModel.selectedAgentName = assigned;
                    if (opportunityId == null) {
                        opportunityId = "";
                    }
                    editOpportunityViewModel.pendingFilter = opportunityId;
                    break;
                }
                mutableStateFlow = flow;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new JalvaZaArgsLoader(this.viewModel, this.bundleProvider, this.stateHolder, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((JalvaZaArgsLoader) (Object) create((CoroutineScope) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
}
