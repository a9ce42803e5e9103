/*
 * Renders the task detail screen: a top bar, then either a loading indicator or a scrolling column
 * of sections separated by khaki spacers. A bottom sheet shows the task's comments text. The one
 * piece of local state is isSheetVisible. The sheet is composed only while it is true, and the
 * same state is handed to CommentsSection and wrapped in ResetStateAction for the sheet's dismiss
 * callback. Back, edit and account navigation go through the caller's lambdas. Section header
 * actions are built around the optional screen-view tracker.
 */
package app.elbevex.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.PolicyVisibility
import app.createtask.TaskViewModel.TaskDetailsUiState
import app.salesforce.ui.StatusProgressBar
import com.quarebex.elbevex.R

/**
 * All data comes from uiState, and every navigation goes through the passed lambdas.
 * screenViewTracker defaults to null, in which case NavigateBackAction skips reporting.
 */
@Composable
fun showTaskDetail(
    screenViewTracker: ScreenViewTracker? = null,
    uiState: TaskDetailsUiState,
    goToAccount: () -> Unit,
    onGoToEditTask: () -> Unit,
    onBackPressed: () -> Unit
) {
    // remember keeps the flag across recompositions; without it each recomposition would create a
    // fresh false state and close the sheet.
    val isSheetVisible = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Task Detail",
                onBack = onBackPressed
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki)
    ) { paddingValues ->
        if (uiState.isLoadingProgress == true) {
            // Any value other than true for isLoadingProgress shows the content. While loading, no
            // sections and no sheet are composed.
            AppComponents.Loading(
                message = "Loading Task Details",
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Applies the Scaffold padding so content starts below the top bar, and scrolls all
            // sections as one column.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
            )
            {
                // The subject and progress bar together open the edit flow, the same callback Task
                // Details uses. Because clickable follows padding, taps in the 16/8 dp padding
                // band fall outside the click area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .clickable(onClick = onGoToEditTask)
                ) {
                    Text(
                        text = uiState.subjectOfTask,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = colorResource(R.color.text)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The third step's label follows the status. "Auto-Closed" and "Cancelled" get
                    // their own strings, and any other status shows the complete label. For
                    // example, status "Cancelled" gives not_started, in_progress,
                    // cancelled_status.
                    StatusProgressBar(
                        label = uiState.status,
                        listOfStatuses = listOf(
                            R.string.not_started,
                            R.string.in_progress,
                            when (uiState.status) {
                                "Auto-Closed" -> R.string.auto_closed_status
                                "Cancelled" -> R.string.cancelled_status
                                else -> R.string.complete
                            }
                        )
                    )
                }
                // An 8 dp khaki strip serves as a divider; the same spacer follows every later
                // section.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(R.color.elbeVexBackgroundKhaki))
                )

                // NoOpAction makes this header's action do nothing even if invoked.
                AppComponents.Section(
                    "Task Owner",
                    visibility = PolicyVisibility.HIDDEN,
                    action = NoOpAction,
                    content = {
                        OwnerContactNote(uiState)
                    }
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(R.color.elbeVexBackgroundKhaki))
                )
                // Its action reports a fixed screen-view id when a tracker was passed, and
                // otherwise does nothing.
                AppComponents.Section(
                    "Comments",
                    visibility = PolicyVisibility.HIDDEN,
                    action = NavigateBackAction(screenViewTracker),
                ) {
                    // Passing the MutableState itself, not its value, gives CommentsSection the
                    // same object that controls the sheet below.
                    CommentsSection(
                        uiState,
                        isSheetVisible,

                    )
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(R.color.elbeVexBackgroundKhaki))
                )

                // Tapping the item calls goToAccount; the header action is separate and receives
                // the tracker.
                AppComponents.Section(
                    "Associated Account",
                    visibility = PolicyVisibility.VISIBLE,
                    action = OpenCommentAction(listener = screenViewTracker),
                    content = {
                        CommentItem(uiState, onClick = goToAccount)
                    }
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(R.color.elbeVexBackgroundKhaki))
                )
                // Both this content and the header block route edits through onGoToEditTask.
                AppComponents.Section(
                    "Task Details",
                    visibility = PolicyVisibility.VISIBLE,
                    action = OpenEditAction(listener = screenViewTracker),
                    content = {
                        TaskDetailsContent(uiState, onEdit = onGoToEditTask)
                    }
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(R.color.elbeVexBackgroundKhaki))
                )
            }
            // Sits inside the loaded branch but outside the scrolling column, so the sheet never
            // appears during loading.
            if (isSheetVisible.value) {
                // remember keeps one dismiss callback instance instead of building a new one on
                // each recomposition.
                showDescriptionSheet(
                    uiState,
                    onDismiss = remember { ResetStateAction(isSheetVisible) }
                )
            }
        }
    }
}

/**
 * ModalBottomSheet is experimental in Material 3, hence the opt-in. Dismissal only calls
 * onDismiss, so whether the sheet leaves composition is up to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDescriptionSheet(uiState: TaskDetailsUiState, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Empty comments show no text, leaving only the bottom spacer in the sheet.
            if (uiState.comments.isNotEmpty()) {
                Text(
                    text = uiState.comments,
                    modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp),
                    color = colorResource(R.color.text),
                    fontSize = 16.sp
                )
            }
            // Always present, giving 25 dp of space below the text.
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
