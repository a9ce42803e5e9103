/*
 * Opens the case editor: the case id and a JSON case payload arrive as navigation arguments, are
 * decoded into EditCaseViewModel, and seed both the edited and the original CaseInfo in its ui
 * state. The case type from that state then selects which picklist is requested. EditCaseScreen
 * renders the state, with callbacks that save, close or handle open tasks. Seeding must come
 * before the case type is read, since the request uses the seeded original.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.casedetail.EditCaseViewModel
import app.casedetail.PickListLauncher
import app.casedetail.PickListResponseListener
import app.caseform.EditCaseScreen
import com.google.gson.Gson
import com.quarebex.elbevex.base.CaseInfo
import com.quarebex.elbevex.network.amssalesforce.cases.CaseDetailsTO
import androidx.compose.animation.AnimatedContentScope
import kotlinx.coroutines.flow.update

class PicklistScreen(
    private val navController: NavHostController,
    private val tracker: ScreenViewTracker
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: EditCaseViewModel = hiltViewModel<EditCaseViewModel>()

        LaunchedEffect(true) {
            tracker.trackScreenViewById(1260, null)
            // Without an arguments bundle the effect stops here, after tracking, so no state is
            // seeded and no picklist is requested.
            val arguments = backStackEntry.arguments ?: return@LaunchedEffect
            viewModel.caseId = arguments.getString("Opportunity_Id_key") ?: ""
            val payloadJson = arguments.getString("Case_Payload_key")
            // Gson returns null for a null string, which leaves the ui state unseeded below.
            val payload = Gson().fromJson(payloadJson, CaseDetailsTO.Payload::class.java)
           viewModel.payload = payload
            if (payload != null) {
                viewModel.uiState.update {
                    // Two separate CaseInfo objects keep edits apart from the original, and
                    // neverEqualPolicy treats every assignment as a change, even of the same
                    // object. A null hasOpenTasks counts as false.
                    it.copy(
                        editedCaseInfo = mutableStateOf(CaseInfo().setUpCase(payload), neverEqualPolicy()),
                        ogCaseInfo = mutableStateOf(CaseInfo().setUpCase(payload), neverEqualPolicy()),
                        hasOpenTasks = payload.hasOpenTasks ?: false
                    )
                }
            }

            // For example, a case type that prints as "Service_Request" becomes "servicerequest".
            val caseType = viewModel.uiState.value.ogCaseInfo.value.caseType.toString().replace("_","").lowercase()
            val serviceObj = viewModel.salesforceRequestFactory.getPickListUI("case", caseType)
            viewModel.httpManager.makeRequestWToken(
                serviceObj,
                PickListResponseListener(viewModel),
                "AgencyMobility-amsSalesforce",
                "demo/case/picklist.json",
                onTokenRenewalError = PickListLauncher(viewModel)
            )
        }

        // No initial value is passed, since uiState is a StateFlow that holds its own current
        // value.
        val uiState by viewModel.uiState.collectAsState()

        EditCaseScreen(
            uiState = uiState,
            analyticsHelper = tracker,
            onCloseOpenTasks = {
                // Mark the open tasks to be closed along with the case.
                viewModel.uiState.value.editedCaseInfo.value.closeTasks = true
                viewModel.uiState.update {
                    // Unlike onIgnoreOpenTasks, this path does not save; it only raises
                    // outcomeComments, which closeOutcome lowers again.
                    it.copy(outcomeComments = true)
                }
            },
            onIgnoreOpenTasks = {
                viewModel.uiState.value.editedCaseInfo.value.closeTasks = false
                viewModel.updateCase()
            },
            closeOutcome = {
                viewModel.uiState.update { state -> state.copy(outcomeComments = false) }
            },
            onSave = {
                viewModel.updateCase()
            },
            onClose = {
                tracker.trackAction(1260, 9026, null)
                navController.popBackStack()
            }
        )
    }
}
