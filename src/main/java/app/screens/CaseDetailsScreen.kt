/*
 * Shows one case's details: it reads the case id from the back stack entry, has
 * CaseDetailViewModel load the case and its associated tasks, and renders CaseDetail from the view
 * model's ui state. caseId must be set before any fetch or request, since both use it.
 * CaseDetail's callbacks become navigation routes, most built from the loaded payload, so those do
 * nothing until a payload is present.
 */
package app.screens

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import account.navigation.AccountDetailsRoute
import app.analytics.ScreenViewTracker
import app.casedetail.CaseDetailViewModel
import app.casedetail.CaseTasksLauncher
import app.casedetail.CaseDetailsResponseListener
import app.casedetail2.CaseDetail
import app.tasks.TaskRoutes
import com.google.gson.Gson
import androidx.compose.animation.AnimatedContentScope

class CaseDetailsScreen(
    private val navController: NavHostController,
    private val tracker: ScreenViewTracker
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel scopes the view model to this back stack entry, so caseId, payload and
        // isLoading persist when the screen is returned to.
        val viewModel: CaseDetailViewModel = hiltViewModel<CaseDetailViewModel>()

        // Runs each time the screen enters composition, including when it is shown again after
        // popping back to it.
        LaunchedEffect(true) {
            tracker.trackScreenViewById(1151, null)
            viewModel.caseId = backStackEntry.arguments?.getString("Opportunity_Id_key") ?: ""
            // goToEditCase sets isLoading to true, so on return from editing only the details are
            // fetched again.
            if(viewModel.isLoading) {
                viewModel.fetchCaseDetails()
            }
            else {
                // A null payload means nothing is loaded yet, so the details are fetched and the
                // associated tasks are requested separately, with a launcher that handles token
                // renewal failures.
                if(viewModel.payload == null) {
                    viewModel.fetchCaseDetails()
                    val requestObj = viewModel.requestFactory.getCasesAssociatedTasks(viewModel.caseId)
                    viewModel.httpManager.makeRequestWToken(
                        requestObj,
                        CaseDetailsResponseListener(viewModel),
                        "AgencyMobility-amsSalesforce",
                        "demo/case/detail.json",
                        onTokenRenewalError = CaseTasksLauncher(viewModel)
                    )
                }
            }
        }

        val uiState by viewModel.uiState.collectAsState(CaseDetailViewModel.CaseDetailUiState())

        CaseDetail(
            uiState = uiState,
            analyticsHelper = tracker,
            goToEditCase = {
                viewModel.isLoading = true
                viewModel.payload?.let { payload ->
                    // The payload JSON goes into a query parameter, so it is URI-encoded
                    val route = "${CaseRoutes.EditCaseRoute.baseRoute}?Case_Payload_key=${Uri.encode(Gson().toJson(payload))}&Opportunity_Id_key=${viewModel.caseId}"
                    // For example, case id "A1" gives "Case/edit?Case_Payload_key=<encoded
                    // JSON>&Opportunity_Id_key=A1", and with no payload nothing is navigated.
                    navController.navigate(route)
                }
            },
            goToTaskDetail = { taskId ->
                navController.navigate(TaskRoutes.TaskDetailsRoute.detailsRoute(taskId.orEmpty()))
            },
            goToAccountDetails = {
                viewModel.payload?.account?.clientID?.let { clientId ->
                    val route = AccountDetailsRoute.buildRoute(clientId, false)
                    navController.navigate(route)
                }
            },
            goToCreateTask = {
                viewModel.payload?.account?.clientID?.let { clientID ->
                    val route = "${CaseRoutes.CreateTaskRoute.baseRoute}?Opportunity_Id_key=${viewModel.caseId}&Client_Id_Key=${clientID}"
                    // Neither the case id nor the client id is encoded, so both go into the query
                    // exactly as they are.
                    navController.navigate(route)
                }
            },
            onBack = {
                navController.popBackStack()
            }
        )
    }

}
