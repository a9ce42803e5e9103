/*
 * Builds the navigation destination for one opportunity. On first composition it records a screen
 * view, copies the opportunity id from the back-stack arguments into the view model, and fires two
 * token-authenticated requests, one for the details and one for the associated tasks, whose
 * listeners update that view model. OpportunityDetailContent renders from the same view model, and
 * its callbacks turn clicks into navigation built from the view model's payload and ids.
 */
package app.jalvaza

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.ScreenViewTracker
import app.elbevex.opportunity.OpportunityDetailContent
import app.tasks.TaskRoutes.TaskDetailsRoute
import app.viewmodel.OpportunitiesDetailLoadLambda
import app.viewmodel.OpportunitiesTasksCallback
import app.viewmodel.OpportunitiesDetailViewModel
import app.viewmodel.OpportunityDetailsResponseListener
import app.viewmodel.OpportunityTasksListener
import account.navigation.AccountDetailsRoute
import kotlinx.coroutines.flow.update

object OpportunityDetailsContent {
    operator fun invoke(
        navigator: NavHostController,
        analytics: ScreenViewTracker,
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val detailsVM: OpportunitiesDetailViewModel = hiltViewModel()
        LaunchedEffect(true) {
            // The enclosing effect is keyed on a constant, so this block runs once while the entry
            // stays in composition and recomposition does not repeat the requests.
            analytics.trackScreenViewById(1059, null)
            val oppId = backStackEntry.arguments?.getString("Opportunity_Id_key")
            // The id is stored before either request because the tasks request and the edit and
            // create-task callbacks read it back from the view model.
            detailsVM.opportunityId = oppId
            val id = oppId ?: ""
            //get the opportunity details
            val jalvaZaRequest = detailsVM.requestFactory.getOpportunityDetails(id)
            // loading is raised before the request is made.
            detailsVM.uiState.update { it.copy(loading = true) }
            // The two requests go out back to back without waiting for each other; each result
            // arrives through its own listener, and a token renewal failure goes to its matching
            // callback object instead.
            detailsVM.httpManager.makeRequestWToken(
                request = jalvaZaRequest,
                listener = OpportunityDetailsResponseListener(detailsVM),
                scopeKey = "AgencyMobility-amsSalesforce",
                stubDataLocation = "demo/opportunities/details.json",
                onTokenRenewalError = OpportunitiesDetailLoadLambda(detailsVM)
            )
            //get associated tasks
            val tasksRequest =
                detailsVM.requestFactory.getOpportunityAssociatedTasks(
                    detailsVM.opportunityId ?: ""
                )
            detailsVM.httpManager.makeRequestWToken(
                request = tasksRequest,
                listener = OpportunityTasksListener(detailsVM),
                scopeKey = "AgencyMobility-amsSalesforce",
                stubDataLocation = "demo/opportunities/details.json",
                onTokenRenewalError = OpportunitiesTasksCallback(detailsVM)
            )
        }

        OpportunityDetailContent(
            viewModel = detailsVM,
            analyticsHelper = analytics,
            onTaskItemClick = { taskId ->
                navigator.navigate(
                    route = TaskDetailsRoute.detailsRoute(taskId)
                )
            },
            goToAccount = {
                val clientID = detailsVM.payload?.account?.clientID
                clientID?.let { id ->
                    navigator.navigate(
                        route = AccountDetailsRoute.buildRoute(id, false)
                    )
                }
            },
            goToEditOpp = {
                analytics.trackAction(1059, 9048, null)
                detailsVM.payload?.let { payload ->
                    val stage = payload.stage ?: "New"
                    // Nothing happens until the details payload is present, since the route is
                    // built only inside payload?.let.
                    val status = payload.status
                    val id = detailsVM.opportunityId ?: ""
                    val assigned = payload.assignedTo?.name
                    // Stage, id, status and assigned name become query arguments; a payload
                    // without a stage sends Stage_Key=New.
                    val route =
                        "Opp/edit?Stage_Key=$stage&Opportunity_Id_key=$id&Status_Key=${status}&Assigned_Key=${assigned}"
                    navigator.navigate(route = route)
                }
            },
            createNewTask = {
                detailsVM.opportunityId?.let {
                    // Navigation happens only once opportunityId is set; clientId is read from the
                    // view model and inserted as it is.
                    val id = detailsVM.opportunityId
                    val route =
                        "Opp/createTask?Opportunity_Id_key=${id}&Client_Id_Key=${detailsVM.clientId}"
                    navigator.navigate(route = route)
                }
            },
            onBack = {
                navigator.popBackStack()
            }
        )
    }
}
