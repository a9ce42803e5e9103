/*
 * Renders the opportunity detail flow in Jetpack Compose and shows one of three screens based on
 * the view model's UI state: an expanded task list, a state picker, or the detail view.
 * OpportunityDetailContent collects that state and routes each OpportunityAction either to a
 * navigation callback or to a view model call. DetailScaffold wraps DetailBody in a top bar, and
 * DetailBody draws a loader or the stage bar and detail sections. The task list and the state
 * picker open and close by changing flags in the UI state, not by navigating.
 */
package app.elbevex.opportunity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.customerfound.SelectStateContent
import app.salesforce.ui.StatusProgressBar
import app.salesforce.ui.TaskItem
import app.viewmodel.OpportunitiesDetailViewModel
import app.viewmodel.OpportunitiesDetailViewModel.OpportunityDetailsUiState
import com.quarebex.elbevex.R
import com.quarebex.elbevex.utils.NameFormatter

/**
 * Full-screen list of associated tasks. The top bar's back action and the system back press both
 * call onBack, and tapping a task passes its id to goToTaskDetail.
 */
@Composable
fun TasksScreen(
    list: List<TaskItem>,
    onBack: () -> Unit,
    goToTaskDetail: (taskId: String) -> Unit,
) {
    // While this screen is composed, the system back press closes the list instead of leaving the
    // detail flow.
    BackHandler(onBack = onBack)

    // AssociatedTasksSection and TaskListContent each return a composable lambda that is invoked
    // right away; the content lambda receives the Scaffold padding.
    Scaffold(
        topBar = { AssociatedTasksSection { onBack() }() },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        content = { padding ->
            TaskListContent(list) { taskId -> goToTaskDetail(taskId) }(padding)
        }
    )
}

@Composable
fun OpportunityDetailContent(
    viewModel: OpportunitiesDetailViewModel,
    analyticsHelper: ScreenViewTracker,
    onTaskItemClick: (String) -> Unit,
    goToAccount: () -> Unit,
    goToEditOpp: () -> Unit,
    createNewTask: () -> Unit,
    onBack: () -> Unit,
) {

    // Until the flow emits, the first frame is drawn from a default OpportunityDetailsUiState.
    val uiState by viewModel.uiState.collectAsState(initial = OpportunityDetailsUiState())
    val context = LocalContext.current

    // The task list flag is checked first, so it wins if showStateSelectScreen is also set. Its
    // back handler only clears the flag, and the next recomposition shows the following branch.
    if (uiState.showViewMoreTasks.value) {
        TasksScreen(
            uiState.associatedTasks,
            onBack = { uiState.showViewMoreTasks.value = false },
            onTaskItemClick
        )
    } else if (uiState.showStateSelectScreen) {
        // Selecting a state only records an analytics action. Continue stores the state first and
        // then opens the quote, so the quote sees the chosen state.
        SelectStateContent(
            listOfStates = NameFormatter.getStates(context),
            onStateSelected = {
                analyticsHelper.trackAction(
                    1194,
                    9030,
                    null
                )
            },
            onContinueClicked = { state ->
                viewModel.updatePostalState(state)
                viewModel.openQuote()
            },
            onBackPressed = {
                viewModel.toggleStateSelectScreen()
            },
        )
    } else {
        DetailScaffold(
            uiState = uiState,
            viewModel = viewModel,
            onBack = onBack,
            onAction = { event ->
                when (event) {
                    OpportunityAction.OPPORTUNITY_DETAILS -> goToEditOpp()
                    OpportunityAction.ASSOCIATED_TASK -> createNewTask()
                    OpportunityAction.QUOTE_DETAILS -> {
                        // If the state details report isRandomState, the user must first pick a
                        // state in the picker; otherwise the quote opens at once.
                        val isRandomStates =
                            NameFormatter.getStateDetails(context).isRandomState
                        if (isRandomStates) {
                            viewModel.toggleStateSelectScreen()
                        } else {
                            viewModel.openQuote()
                        }
                    }

                    // DetailBody sends this action when the stage bar is tapped, and it is ignored
                    // here.
                    OpportunityAction.ON_STAGE_CHANGE -> Unit
                    // Sets the flag that the first branch reads, so the next recomposition shows
                    // TasksScreen.
                    OpportunityAction.VIEW_MORE -> uiState.showViewMoreTasks.value = true
                    OpportunityAction.ACCOUNT -> goToAccount()
                }
            },
            onHeaderClick = { viewClicked ->
                analyticsHelper.trackAction(1059, viewClicked, null)
            },
            onTaskClicked = { taskId -> onTaskItemClick(taskId) },
        )
    }
}

/**
 * Adds the titled top bar and places DetailBody inside the Scaffold padding, aligned to the top
 * start.
 */
@Composable
fun DetailScaffold(
    uiState: OpportunityDetailsUiState,
    viewModel: OpportunitiesDetailViewModel,
    onBack: () -> Unit,
    onAction: (OpportunityAction) -> Unit,
    onHeaderClick: (Int) -> Unit,
    onTaskClicked: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Opportunity Detail",
                onBack = { onBack() }
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        content = { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
                DetailBody(
                    uiState = uiState,
                    viewModel = viewModel,
                    onAction = onAction,
                    onHeaderClick = onHeaderClick,
                    onTaskClicked = onTaskClicked,
                )
            }
        },
    )
}

@Composable
fun DetailBody(
    uiState: OpportunityDetailsUiState,
    viewModel: OpportunitiesDetailViewModel,
    onAction: (OpportunityAction) -> Unit,
    onHeaderClick: (Int) -> Unit,
    onTaskClicked: (String) -> Unit,
) {
    // The payload is read from the view model, not from uiState, so it can still be null after
    // loading has finished.
    val payload = viewModel.payload
    if (uiState.loading) {
        AppComponents.Loading(message = "Loading Details", modifier = Modifier.fillMaxSize())
    } else {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.elbeVexBackgroundKhaki), shape = RectangleShape)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping anywhere in the stage area reports ON_STAGE_CHANGE through onAction.
            Column(
                modifier = Modifier
                    .background(
                        colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        shape = RectangleShape
                    )
                    .clickable(enabled = true, onClick = {
                        onAction(OpportunityAction.ON_STAGE_CHANGE)
                    }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null payload gives an empty label. The sixth stage depends on the stage text:
                // "Closed Won" contains "Won" and selects closed_won_stage, while "Closed Lost" or
                // a null stage selects closed_stage. The match is case-sensitive, so "won" does
                // not count.
                StatusProgressBar(
                    label = payload?.stage ?: "",
                    listOfStatuses = listOf(
                        R.string.new_stage,               // Index 0
                        R.string.assigned_stage,          // Index 1
                        R.string.quoting_stage,           // Index 2
                        R.string.not_now_stage,           // Index 3
                        R.string.app_submitted_stage,     // Index 4
                        if (payload?.stage?.contains("Won") == true) {
                            R.string.closed_won_stage     // Index 5
                        } else {
                            R.string.closed_stage         // Index 5 (Alternative)
                        }
                    )
                )
            }

            Spacer(Modifier.height(9.dp))

            // The sections are skipped while the payload is null; the smart-cast local payload is
            // passed, and it goes unused.
            payload?.let {
                OpportunityDetailsSections(
                    associatedAccount = uiState.associatedAccount,
                    jalvaZa = payload,
                    jalvaZaList = uiState.jalvaZa,
                    associatedTasks = uiState.associatedTasks,
                    quoteDetails = uiState.quoteDetails,
                    onAction = onAction,
                    onHeaderClick = onHeaderClick,
                    onTaskClicked = onTaskClicked,
                )
            }
        }
    }
}
