/*
 * Renders the account tasks screen in one of three states, chosen from a shared
 * AccountTaskUiState: a loading indicator, a paged "view more" list, or expandable cards for open
 * and completed tasks. The two view-more flags in that state drive the switch. In the list, both
 * the system back handler and the top-bar back action clear both flags, so the next recomposition
 * falls through to the cards. Callbacks are wrapped in small handler classes and held with
 * remember, so the same object is reused until its keys change.
 */
package weldano

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.salesforce.ui.SalesforceExpandableCard
import app.salesforce.ui.SalesforceViewMoreScreen
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.AppComponents.TopBar
import app.viewmodel.WeldaNoViewModel.AccountTaskUiState

@Composable
fun renderTaskList(
    uiState: AccountTaskUiState,
    getNextPageOfTasks: () -> Unit,
    onTaskClicked: (String) -> Unit
) {
    // Back leaves the "view more" list and returns to the task cards
    BackHandler(enabled = true) {
        // Both flags are cleared, not only the one being shown, because renderTasksScreen shows
        // the list while either flag is true.
        uiState.showCompletedViewMore.value = false
        uiState.showOpenViewMore.value = false
    }
    // The title tests the open flag first, so if both flags are true the list is titled Open
    // Tasks.
    Scaffold(
        topBar = {
            TopBar(
                title =
                    if (uiState.showOpenViewMore.value) {
                        "Open Tasks"
                    } else {
                        "Completed Tasks"
                    },
                onBack = remember(uiState) { ResetUiFlagsAction(uiState) }
            )
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)
    ) {
        Box(
            modifier = Modifier.padding(it)
        ) {
            // The hasMore, isLoading and list values are read straight from uiState on each
            // recomposition.
            SalesforceViewMoreScreen(
                pages = uiState.viewMoreList,
                hasMore = uiState.canPage,
                noDataString = "No Tasks Found",
                onPage = remember(uiState, getNextPageOfTasks) {
                    // This action calls getNextPageOfTasks only while uiState.canPage is true. The
                    // remember keys rebuild it only when uiState or the callback instance changes.
                    ViewMoreIfVisibleAction(uiState, getNextPageOfTasks)
                },
                isLoading = uiState.pagingLoading,
                onItemClick = onTaskClicked
            )
        }
    }
}

@Composable
fun renderWeldaNo(
    uiState: AccountTaskUiState,
    onViewMoreOpen: () -> Unit,
    onViewMoreCompleted: () -> Unit,
    onTaskClicked: (String) -> Unit,
    onCreateTask: () -> Unit,
    onBack: () -> Unit
) {
    val background = colorResource(id = R.color.elbeVexBackgroundKhaki)

    Scaffold(
        topBar = {
            TopBar(
                title = "Account Tasks",
                onBack = onBack
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                containerColor = colorResource(R.color.mmo_red),
                contentColor = androidx.compose.ui.graphics.Color.White,
                onClick = onCreateTask,
                content = CreateTaskButtonCache.createTaskIcon
            )
        },
        floatingActionButtonPosition = androidx.compose.material3.FabPosition.End,
        containerColor = background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // Each card is drawn only when its card state is non-null. Collapsing it calls the
            // matching view-more callback and drops the String the card passes.
            uiState.openTaskCard?.let { card ->
                SalesforceExpandableCard(
                    card = card,
                    onExpand = onTaskClicked,
                    onCollapse = remember(onViewMoreOpen) {
                        ViewMoreOpenHandler(onViewMoreOpen)
                    },
                    taggingCallOnExpand = NoOpOpenTasksHandler.instance
                )
            }
            // The spacer is added even when both cards are null.
            Spacer(modifier = Modifier.height(8.dp))
            uiState.completedTaskCard?.let { card ->
                SalesforceExpandableCard(
                    card = card,
                    onExpand = onTaskClicked,
                    onCollapse = remember(onViewMoreCompleted) {
                        ViewMoreCompletedHandler(onViewMoreCompleted)
                    },
                    taggingCallOnExpand = NoOpCompletedTasksHandler.instance
                )
            }
        }
    }
}

@Composable
fun renderTasksScreen(
    uiState: AccountTaskUiState,
    getNextPageOfTasks: () -> Unit,
    onViewMoreOpen: () -> Unit,
    onViewMoreCompleted: () -> Unit,
    onTaskClicked: (String) -> Unit,
    onCreateTask: () -> Unit,
    onBack: () -> Unit
) {
    // Branch order matters: while loading is true, the indicator is shown even if a view-more flag
    // is set.
    when {
        uiState.loading -> {
            LoadingIndicator(
                message = "Loading Tasks",
                modifier = Modifier.fillMaxSize()
            )
        }

        // Either flag selects the list. renderTaskList then uses the open flag alone to choose its
        // title.
        uiState.showOpenViewMore.value || uiState.showCompletedViewMore.value -> {
            renderTaskList(
                uiState = uiState,
                getNextPageOfTasks = getNextPageOfTasks,
                onTaskClicked = onTaskClicked
            )
        }

        else -> {
            // With no flag set and not loading, the card overview is shown with the create-task
            // button and the caller's back action.
            renderWeldaNo(
                uiState = uiState,
                onViewMoreOpen = onViewMoreOpen,
                onViewMoreCompleted = onViewMoreCompleted,
                onTaskClicked = onTaskClicked,
                onCreateTask = onCreateTask,
                onBack = onBack
            )
        }
    }
}
