/*
 * Copies route arguments from a back-stack entry into an edit view model. invoke first records a
 * screen view, then reads the stage, status, assignee and opportunity id from the entry's
 * arguments. It swaps new stage and status states into the view model's UI state flow with a
 * compare-and-set loop, and only after that succeeds does it set the agent name and the pending
 * filter.
 */
package app.jalvaza;

import android.os.BaseBundle;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavBackStackEntry;

import app.analytics.ScreenViewTracker;
import app.viewmodel.EditOpportunityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/* compiled from: JalvaZaNavGraph.kt */
/** Hands the edit route's stage, status, assignee and opportunity id to the view model, once per entry. */
public final class JalvaZaArgsLoader implements Function0<Unit> {
    public final ScreenViewTracker viewModel;
    public final NavBackStackEntry bundleProvider;
    public final EditOpportunityViewModel stateHolder;

    public JalvaZaArgsLoader(ScreenViewTracker screenViewTracker, NavBackStackEntry navBackStackEntry, EditOpportunityViewModel editOpportunityViewModel) {
        this.viewModel = screenViewTracker;
        this.bundleProvider = navBackStackEntry;
        this.stateHolder = editOpportunityViewModel;
    }

    @Override
    public final Unit invoke() {
        // The screen view is recorded even when the entry has no arguments.
        this.viewModel.trackScreenViewById(1209, null);
        BaseBundle baseBundle = this.bundleProvider.getArguments();
        if (baseBundle != null) {
            String stage = baseBundle.getString("Stage_Key");
            String status = baseBundle.getString("Status_Key");
            if (status != null) {
                // Only opening braces are removed, so "{Open}" becomes "Open}".
                status = status.replace("{", "");
            }
            String opportunityId = baseBundle.getString("Opportunity_Id_key");
            String assigned = baseBundle.getString("Assigned_Key");
            if (assigned != null) {
                assigned = assigned.replace("{", "");
            }
            EditOpportunityViewModel editOpportunityViewModel = this.stateHolder;
            MutableStateFlow<EditOpportunityViewModel.EditOppUIState> mutableStateFlow = editOpportunityViewModel.getUiState();
            // Retry until the state flow accepts the updated copy.
            while (true) {
                EditOpportunityViewModel.EditOppUIState s = mutableStateFlow.getValue();
                // A missing stage defaults to "New" and a missing status to the empty string;
                // every other field is carried over from the value just read.
                String stageName = stage == null ? "New" : stage;
                EditOpportunityViewModel.EditOppUIState next = s.copy(
                        SnapshotStateKt.mutableStateOf(stageName, SnapshotStateKt.structuralEqualityPolicy()),
                        SnapshotStateKt.mutableStateOf(status == null ? "" : status, SnapshotStateKt.structuralEqualityPolicy()),
                        s.getListOfStages(), s.getListOfStatuses(), s.getListOfAgents(), s.getSelectedAgent(), s.getEditSuccess(),
                        s.getEditFail(), s.getPostalState(), s.getLoading(), s.getMapOfStatus(), s.getEditing(), s.getPickListCalled());
                // If another writer changed the flow since getValue, compareAndSet fails and the
                // copy is rebuilt from the newer value, so no concurrent update is lost.
                if (mutableStateFlow.compareAndSet(s, next)) {
                    // These calls sit inside the success branch so they run once rather than on
                    // every retry; a null assignee is passed through unchanged.
                    editOpportunityViewModel.setSelectedAgentName(assigned);
                    if (opportunityId == null) {
                        opportunityId = "";
                    }
                    editOpportunityViewModel.setPendingFilter(opportunityId);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
