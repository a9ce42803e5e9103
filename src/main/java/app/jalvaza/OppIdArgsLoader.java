/*
 * Copies the opportunity and client ids from a back-stack entry's arguments into a create-task
 * view model's fields, fixing its account type to "Account".
 */
package app.jalvaza;

import android.os.BaseBundle;

import androidx.navigation.NavBackStackEntry;

import app.createtask.CreateTaskViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: JalvaZaNavGraph.kt */
/** Hands the create-task route's opportunity and client ids to the view model, once per entry. */
public final class OppIdArgsLoader implements Function0<Unit> {
    public final NavBackStackEntry bundleProvider;
    public final CreateTaskViewModel opportunityState;

    public OppIdArgsLoader(NavBackStackEntry navBackStackEntry, CreateTaskViewModel createTaskViewModel) {
        this.bundleProvider = navBackStackEntry;
        this.opportunityState = createTaskViewModel;
    }

    @Override
    public final Unit invoke() {
        BaseBundle baseBundle = this.bundleProvider.getArguments();
        // Without arguments the view model is left untouched, including accountType.
        if (baseBundle != null) {
            String opportunityId = baseBundle.getString("Opportunity_Id_key");
            // A missing id becomes the empty string, so this loader never sets idFrom or clientId
            // to null.
            if (opportunityId == null) {
                opportunityId = "";
            }
            CreateTaskViewModel createTaskViewModel = this.opportunityState;
            createTaskViewModel.idFrom = opportunityId;
            // accountType is set whenever arguments exist, whatever the ids' values.
            createTaskViewModel.accountType = "Account";
            String clientId = baseBundle.getString("Client_Id_Key");
            if (clientId == null) {
                clientId = "";
            }
            createTaskViewModel.clientId = clientId;
        }
        return Unit.INSTANCE;
    }
}
