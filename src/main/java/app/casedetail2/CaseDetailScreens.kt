/*
 * Renders a case detail screen in Jetpack Compose from a CaseDetailUiState, showing a loading
 * indicator, a scrolling detail page or a full list of associated tasks. CaseDetail picks which of
 * these to show. The switch between the detail page and the task list is the flag in
 * uiState.inViewMore: the "View More" button in CaseDetailContent sets it true, and the system
 * back gesture or the top bar's back arrow sets it false. The screen leaves only through the
 * navigation lambdas passed in, and section actions report fixed ids through ScreenViewTracker.
 * The detail page shows at most the first five tasks, while AssociatedTaskList shows all of them.
 */
package app.casedetail2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.casedetail.CaseDetailViewModel.CaseDetailUiState
import app.components.ActionButton
import app.components.ActionButtonText
import app.barchart.ui.AppComponents.DetailRow
import app.barchart.ui.AppComponents.DetailText
import app.barchart.ui.AppComponents.Loading
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.AppComponents.Section
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.UnitActionRunner
import app.salesforce.ui.SalesforceObjectRow
import app.salesforce.ui.StatusProgressBar
import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager

/**
 * Top-level screen that holds no state of its own; every branch below is chosen by reading uiState
 * on each recomposition, so flipping inViewMore is enough to swap the body and the top bar title
 * together.
 */
@Composable
fun CaseDetail(
    uiState: CaseDetailUiState,
    analyticsHelper: ScreenViewTracker,
    goToEditCase: () -> Unit,
    goToTaskDetail: (String?) -> Unit,
    goToAccountDetails: () -> Unit,
    goToCreateTask: () -> Unit,
    onBack: () -> Unit
) {
    // Registered only while the task list is open, so in the detail view the back press goes to
    // whatever handler sits below this one instead of being consumed here.
    BackHandler(enabled = uiState.inViewMore.value) {
        if (uiState.inViewMore.value) uiState.inViewMore.value = false
    }

    // The top bar's back arrow works in two stages. It first closes the task list and returns to
    // the detail page, and only calls onBack when the detail page is already showing.
    Scaffold(
        topBar = {
            TopBar(
                title = if (uiState.inViewMore.value) "Associated Tasks" else "Case Detail",
                onBack = {
                    if (uiState.inViewMore.value) uiState.inViewMore.value = false else onBack()
                }
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
        content = { padding ->
            if (uiState.loading) {
                // Loading is checked before inViewMore, so while loading is true the task list is
                // not shown even if the flag is set.
                Loading("Loading Details", Modifier.fillMaxSize())
            } else if (uiState.inViewMore.value) {
                // Scaffold's padding is passed through so the list starts below the top bar.
                AssociatedTaskList(padding, uiState.taskList, goToTaskDetail)
            } else {
                // Scaffold's padding goes to the scrolling Column, which keeps the first section
                // clear of the top bar.
                CaseDetailContent(
                    uiState,
                    padding,
                    analyticsHelper,
                    goToEditCase,
                    goToTaskDetail,
                    goToAccountDetails,
                    goToCreateTask,
                    onBack
                )
            }
        }
    )
}

/**
 * Lays out the sections in a fixed order inside one vertically scrolling Column: header, optional
 * move-to note, case owner, account, case details, optional shopping activity, and tasks.
 */
@Composable
fun CaseDetailContent(
    uiState: CaseDetailUiState,
    padding: PaddingValues,
    analyticsHelper: ScreenViewTracker,
    goToEditCase: () -> Unit,
    goToTaskDetail: (String?) -> Unit,
    goToAccountDetails: () -> Unit,
    goToCreateTask: () -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // --- Header ---
        val headerModifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                shape = RectangleShape
            )
        // The header opens the editor only for case owners who are not support users
        val isEditable = uiState.isCaseOwner && SessionManager.mIndexTO?.isSupportUser == false

        // The clickable modifier comes before the horizontal padding, so the 16dp side margins are
        // inside the tap target. When isEditable is false the header draws the same but ignores
        // taps.
        Column(
            modifier = headerModifier.clickable(
                enabled = isEditable,
                onClick = UnitActionRunner(goToEditCase)
            ).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null subject shows the fallback text rather than an empty line.
            Text(
                text = uiState.subject ?: "Not applicable",
                color = colorResource(R.color.text),
                modifier = Modifier.padding(horizontal = 8.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The owner flag is passed along with the current status and the full status list.
            StatusProgressBar(uiState.status, uiState.listOfStatuses, uiState.isCaseOwner)
            Spacer(modifier = Modifier.height(16.dp))
        }

        // This spacer and the one after the move-to section are always drawn, so when moveToBody
        // is null the gap between header and case owner is 8dp + 8dp = 16dp. Titles that match
        // none of the when branches send no analytics id.
        Spacer(modifier = Modifier.height(8.dp))

        // --- Move To Section ---
        uiState.moveToBody?.let { body ->
            Section(
                title = uiState.moveToTitle,
                action = {
                    when (uiState.moveToTitle) {
                        "To Move to Pending" -> analyticsHelper.trackScreenViewById(1152, null)
                        "To Move To Closed" -> analyticsHelper.trackScreenViewById(1153, null)
                        "To Move to Meet" -> analyticsHelper.trackScreenViewById(1154, null)
                        "To Move ty Keep" -> analyticsHelper.trackScreenViewById(1155, null)
                        "Document Outcome" -> analyticsHelper.trackScreenViewById(1156, null)
                    }
                }
            ) {
                Box(
                    modifier = Modifier
                        .background(
                            color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                            shape = RectangleShape
                        )
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The body is shown in full, with no line limit.
                    Text(text = body, color = colorResource(R.color.text))
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // The Case Owner section has no action lambda, so it sends no analytics id.
        Section(title = "Case Owner") {
            Box(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        shape = RectangleShape
                    )
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Converts the dp number to sp: 16.dp.value is 16f, which gives 16.sp. The
                    // size therefore still follows the user's font scale.
                    val fontSize = 16.dp.value.sp
                    Text(
                        text = uiState.caseOwnerBody?.title ?: "",
                        color = colorResource(R.color.text),
                        fontSize = fontSize,
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp)
                    )
                    // The title line is always drawn, as an empty string when caseOwnerBody is
                    // null. The subtitle appears only when the viewer is not the case owner.
                    if (!uiState.isCaseOwner) {
                        Text(
                            text = uiState.caseOwnerBody?.subtitle ?: "",
                            color = colorResource(R.color.text),
                            fontSize = fontSize,
                            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Visibility is forced to VISIBLE for this section, and its action reports id 1157.
        Section(
            title = "Associated Account",
            visibility = PolicyVisibility.VISIBLE,
            action = { analyticsHelper.trackScreenViewById(1157, null) }
        ) {
            // The whole box opens account details, even when associatedAccount is null and both
            // lines show "Not applicable".
            Box(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        shape = RectangleShape
                    )
                    .clickable { goToAccountDetails() },
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = uiState.associatedAccount?.title ?: "Not applicable",
                        color = colorResource(R.color.text),
                        fontSize = 16.sp
                    )
                    Text(
                        text = uiState.associatedAccount?.subtitle ?: "Not applicable",
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = colorResource(R.color.text_light_grey_1),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // --- Case Details Section ---
        Spacer(modifier = Modifier.height(8.dp))
        Section(
            title = "Case Details",
            visibility = PolicyVisibility.VISIBLE,
            action = { analyticsHelper.trackScreenViewById(1158, null) }
        ) {
            Column(
                modifier = Modifier.background(
                    color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                    shape = RectangleShape
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null detailsList draws no rows but still shows the edit button. Rows titled
                // exactly "Subject" are limited to 1 line, and all others to 8.
                uiState.detailsList?.forEach {
                    DetailText(
                        it.title,
                        it.subtitle,
                        maxLines = if (it.title == "Subject") 1 else 8,
                    )
                }
                // Enabled on isCaseOwner alone. The header tap above also requires a session whose
                // isSupportUser is false.
                ActionButton(
                    text = "Edit Case Details",
                    enabled = uiState.isCaseOwner,
                    loading = false,
                    onClick = goToEditCase
                )
            }
        }

        // Drawn even when shoppingList is null, so the spacer before Associated Tasks adds to it.
        Spacer(modifier = Modifier.height(8.dp))
        uiState.shoppingList?.let { shoppingList ->
            Section(
                title = "Shopping Activity",
                action = { analyticsHelper.trackScreenViewById(1159, null) }
            ) {
                Column(
                    modifier = Modifier.background(
                        color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                        shape = RectangleShape
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One DetailRow per entry. An empty but non-null list still shows the section
                    // title over an empty column.
                    shoppingList.forEach {
                        DetailRow(it.title, it.subtitle)
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        Section(
            title = "Associated Tasks",
            action = { analyticsHelper.trackScreenViewById(1160, null) }
        ) {
            Column(
                modifier = Modifier.background(
                    color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                    shape = RectangleShape
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The whole list is walked, but only indexes 0 through 4 are drawn. With 7 tasks,
                // rows 0 to 4 appear, each followed by an 8dp spacer, and rows 5 and 6 are left
                // for the task list view.
                uiState.taskList?.forEachIndexed { index, task ->
                    if (index < 5) {
                        SalesforceObjectRow(task, goToTaskDetail)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }

                // The cut-off matches the five drawn rows. With exactly 5 tasks only the create
                // button shows. With 6 or more, "View More" sets the flag that makes CaseDetail
                // swap in AssociatedTaskList, and task creation moves to the secondary action. A
                // null list counts as 0.
                if ((uiState.taskList?.size ?: 0) > 5) {
                    ActionButtonText(
                        text = "View More",
                        onClick = { uiState.inViewMore.value = true },
                        secondaryText = stringResource(R.string.create_task),
                        secondaryOnClick = goToCreateTask
                    )
                } else {
                    ActionButton(
                        text = stringResource(R.string.create_task),
                        onClick = goToCreateTask)
                }
            }
        }
        // Bottom margin so the last button does not sit against the end of the scroll area.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Full-screen list of every task, used in place of the detail page while inViewMore is true.
 */
@Composable
fun AssociatedTaskList(
    padding: PaddingValues,
    taskList: List<TaskItem>?,
    goToTaskDetail: (String?) -> Unit
) {
    // A null list becomes empty, so the LazyColumn draws only its background.
    val items = taskList ?: emptyList()

    // The background is applied before both paddings, so it fills the whole screen, including the
    // strip under the top bar. The rows are then inset by the Scaffold padding plus 6dp on each
    // side.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                shape = RectangleShape
            )
            .padding(padding)
            .padding(horizontal = 6.dp)
    ) {
        // Rows are composed lazily as they scroll into view, with no spacers between them, unlike
        // the 8dp gaps in the detail page's task section.
        items(items) { item ->
            SalesforceObjectRow(item, goToTaskDetail)
        }
    }
}
