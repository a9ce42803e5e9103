/*
 * Builds the edit-opportunity destination as a sequence of states read from the view model's ui
 * state. On first composition JalvaZaArgsLoader runs with the analytics, back-stack entry and view
 * model, and a full-screen indicator shows while loading is set. Once loaded, a postalState with a
 * comma brings up a state picker whose choice replaces postalState. A comma-free, non-empty
 * postalState leads to a one-time picklist request and then EditOpportunityScreen. Saving gathers
 * agent, stage and status from the ui state and sends an update whose result goes to
 * EditOpportunityResponseListener.
 */
package app.jalvaza

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.customerfound.SelectStateContent
import app.barchart.ui.AppComponents
import app.viewmodel.EditOpportunityResponseListener
import app.viewmodel.EditOpportunityStateLambda
import app.viewmodel.EditOpportunityViewModel
import app.viewmodel.StateStatusPicklistCallback
import app.viewmodel.StateStatusPicklistListener
import editopp.salesforce.EditOpportunityScreen
import com.quarebex.elbevex.utils.NameFormatter
import kotlinx.coroutines.flow.update

object OpportunityNavGraphContent {
    operator fun invoke(
        navigator: NavHostController,
        analytics: ScreenViewTracker,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val vm: EditOpportunityViewModel = hiltViewModel()
        LaunchedEffect(true) {
            // Runs once per entry because the effect key is constant.
            JalvaZaArgsLoader(analytics, backStackEntry, vm).invoke()
        }
        val context = LocalContext.current
        val uiState = vm.uiState.collectAsState()
        if (uiState.value.loading) {
            // Also shown while the picklist request raised below is in flight, since that request
            // sets loading.
            AppComponents.LoadingIndicator("Loading", modifier = Modifier.fillMaxSize())
        } else if (!uiState.value.loading) {
            // A comma in postalState sends the user to pick a single state; an empty postalState
            // matches neither branch and renders nothing.
            if (uiState.value.postalState.value.contains(",")) {
                // Continuing writes the chosen state into postalState, so once it holds no comma
                // the next composition takes the branch below.
                SelectStateContent(
                    listOfStates = NameFormatter.stateList(context),
                    onStateSelected = {
                        analytics.trackAction(1194, 9030, null)
                    },
                    onContinueClicked = { state ->
                        analytics.trackAction(1194, 1185, null)
                        uiState.value.postalState.value = state
                    },
                    onBackPressed = { navigator.popBackStack() }
                )
            } else if (!uiState.value.postalState.value.contains(",") && uiState.value.postalState.value.isNotEmpty()) {
                // The request is issued from composition, so pickListCalled is set in the same
                // update that raises loading; later recompositions skip the call, and the
                // indicator replaces this branch until loading is cleared.
                if(!uiState.value.pickListCalled) {
                    vm.uiState.update { it.copy(loading = true, pickListCalled = true) }
                    // The picklist is requested for the chosen state, passed as selectedValue.
                    vm.intuneHttpManager.makeRequestWToken(
                        request = vm.salesforceRequestFactory.getPickListUI(
                            objectType = "opportunity",
                            recordType = "opportunitymanagement",
                            selectedValue = vm.uiState.value.postalState.value
                        ),
                        listener = StateStatusPicklistListener(vm),
                        scopeKey = "AgencyMobility-amsSalesforce",
                        stubDataLocation = "demo/opportunities/uiPicklist.json",
                        onTokenRenewalError = StateStatusPicklistCallback(vm)
                    )
                }
                // Saving first sets editing in the ui state, then takes the opportunity id from
                // vm.pendingFilter and the other values from the ui state before sending the
                // update.
                EditOpportunityScreen(
                    uiState = uiState.value,
                    analytics = analytics,
                    editOpp = {
                        // sends the edited stage, status and assigned agent of the opportunity
                        val state = vm.uiState
                        state.update { it.copy(editing = true) }
                        val oppId = vm.pendingFilter
                        val current = state.value
                        val selectedIndex = current.selectedAgent
                        var associateId = ""
                        if (selectedIndex.value != 0) {
                            // Index 0 is treated as no agent chosen, leaving associateId empty;
                            // any other index is looked up in listOfAgents, and a null list or
                            // agent also leaves it empty.
                            val agent = current.listOfAgents?.get(selectedIndex.value)
                            agent?.associateId?.let { associateId = it }
                        }
                        val stage = if (state.value.stage.value == "Not Now -  Follow Up") {
                            "Not Now - Follow Up"
                        } else {
                            // Only the stage label with two spaces before the dash is rewritten,
                            // so Not Now -  Follow Up is sent as Not Now - Follow Up; every other
                            // stage passes unchanged.
                            state.value.stage.value
                        }
                        val status = state.value.status.value
                        val request = vm.salesforceRequestFactory.updateOpportunity(oppId, associateId, stage, status)
                        vm.intuneHttpManager.makeRequestWToken(
                            request = request,
                            listener = EditOpportunityResponseListener(vm),
                            scopeKey = "AgencyMobility-amsSalesforce",
                            stubDataLocation = "demo/opportunities/editComplete.json",
                            onTokenRenewalError = EditOpportunityStateLambda(vm)
                        )
                    },
                    popBack = {
                        navigator.popBackStack()
                    }
                )
            }
        }
    }
}
