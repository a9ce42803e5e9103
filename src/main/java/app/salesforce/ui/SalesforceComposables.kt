package app.salesforce.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import com.quarebex.elbevex.utils.SummaryCardList
import common.AppTopBar
import common.LoadingIndicator
import app.barchart.ui.PieChart
import common.PieChartEntry
import app.barchart.ui.PolicyVisibility
import common.conditional
import common.exclusiveConditional
import kotlinx.coroutines.launch
import state.observeState
import theme.CardBorderColor
import viewmodel.SalesforceViewModel

@Composable
fun SalesforceScreen(
    viewModel: SalesforceViewModel,
    noDataString: String,
    openDetails: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    val summaryItems = observeState(viewModel.summaryItems)
    val scrollState = rememberScrollState()

    // In GRAPH mode the handler is off, so back goes to the next handler in line. Only DETAILS and
    // VIEW_MORE intercept it.
    BackHandler(enabled = viewModel.uiState.mode != SalesforceViewModel.Mode.GRAPH) {
        when (viewModel.uiState.mode) {
            // Leaving DETAILS clears the selection and reloads the dashboard data. fetchDashboard
            // suspends, so it runs in viewModelScope, which keeps it going after this handler
            // returns.
            SalesforceViewModel.Mode.DETAILS -> {
                viewModel.selected = ""
                viewModel.refresh()
                viewModel.load()
                viewModel.viewModelScope.launch { viewModel.fetchDashboard() }
            }
            // Going back from VIEW_MORE re-selects the current section instead of clearing it.
            SalesforceViewModel.Mode.VIEW_MORE -> viewModel.select(viewModel.selected)
            else -> Unit
        }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                viewModel.title(),
                { onBackPressed() },
                backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .conditional(viewModel.uiState.mode != SalesforceViewModel.Mode.VIEW_MORE) {
                    // A LazyColumn cannot be measured inside a vertical scroll because its height
                    // would be unbounded, so the outer scroll is turned off in VIEW_MORE, where
                    // the paged list fills the remaining height with weight(1f).
                    verticalScroll(scrollState)
                }
        ) {
            // Header
            Column {
                if (viewModel.uiState.showSummary) {
                    // The summary list appears only when enabled and once its data is non-null.
                    summaryItems.value?.let {
                        SummaryCardList.Content(
                            it,
                            Modifier
                                .weight(1f)
                                .background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
                            onItemClick = { item -> viewModel.select(item) },
                        )
                    }
                }
                Spacer(Modifier.height(26.dp))
                // Newlines are flattened so the name stays on one line. When there is no agent or
                // no name, "My Office" is shown.
                val name = viewModel.uiState.agent?.name?.replace("\n", " ") ?: "My Office"
                Text(
                    text = name,
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.k
                )
                // US locale keeps day and month names in English whatever the device locale. The
                // date is re-read on every recomposition.
                val today = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US)
                    .format(Calendar.getInstance().time)
                Text(
                    text = today,
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.text_light_grey_1),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.k
                )
                Spacer(Modifier.height(26.dp))
            }

            when (viewModel.uiState.mode) {
                SalesforceViewModel.Mode.GRAPH -> {
                    if (viewModel.uiState.loading) LoadingIndicator("Loading Dashboard", Modifier.fillMaxSize())
                    else {
                        // These states are observed only while the dashboard is shown and loaded.
                        // A null count is drawn as a total of 0.
                        val tasks = observeState(viewModel.tasks).value
                        val payload = observeState(viewModel.payload).value
                        val count = observeState(viewModel.count).value
                        SalesforceTasksSection(
                            tasks = tasks,
                            payload = payload,
                            total = count ?: 0,
                            noDataString = noDataString,
                            onCardClicked = { viewModel.select(it) },
                        )
                    }
                }

                SalesforceViewModel.Mode.DETAILS -> {
                    if (viewModel.uiState.loadingPayload) LoadingIndicator("Loading", Modifier.fillMaxSize())
                    else SalesforcePayloadList(
                        payloadState = observeState(viewModel.pageState),
                        noDataString = noDataString,
                        onItemClick = { openDetails(it) },
                        onHeaderClick = { viewModel.viewMore(it) },
                        taggingCallOnExpand = { viewModel.tagSectionExpanded(it) },
                    )
                }

                SalesforceViewModel.Mode.VIEW_MORE -> {
                    if (viewModel.uiState.loadingViewMore) LoadingIndicator("Loading", Modifier.fillMaxSize())
                    else SalesforceViewMoreScreen(
                        pages = observeState(viewModel.pages).value,
                        hasMore = viewModel.uiState.hasMore,
                        noDataString = noDataString,
                        onPage = { viewModel.onPage() },
                        isLoading = viewModel.uiState.loadingMore,
                        onItemClick = { openDetails(it) },
                    )
                }

                else -> Unit
            }
        }
    }
}


// region Tasks Section (pie + buttons)

@Composable
fun SalesforceTasksSection(
    tasks: List<PieChartEntry>?,
    payload: RecordCountTO.PayloadTO?,
    total: Int,
    noDataString: String,
    onCardClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp),
    ) {
        // Only an explicit zero total shows the no-data text. A null payload falls through to the
        // chart branch, which then renders no pie and no cards.
        if (payload?.totalNumber == 0) {
            Box(Modifier.fillMaxSize()) {
                Text(
                    text = noDataString,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.Center),
                    color = colorResource(R.color.text),
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                tasks?.let { PieChart(it, total = total) }
            }
            Spacer(Modifier.height(24.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Records are laid out two per row, so 5 records give rows of 2, 2 and 1.
                val chunks = payload?.records?.chunked(2) ?: emptyList()

                // Two cards per row
                chunks.forEach { row ->
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .padding(end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        row.forEach { item ->
                            StatusCountCard(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .exclusiveConditional(row.size > 1, { weight(1f) }, { this }),
                                color = colorResource(statusColorRes(item.status)),
                                count = item.count ?: 0,
                                iconRes = statusIconRes(item.status),
                                title = if (item.status?.contains("Open") == true) "Open This Week" else item.status.toString(),
                                enabled = item.count != 0,
                                onClick = { onCardClicked(item.status ?: "New This Week") },
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}

/**
 * Both status vocabularies map here in pairs. Unknown or null statuses fall back to dark green.
 */
private fun statusColorRes(status: String?): Int = when (status) {
    "New This Week", "Due Today", "NewThisWeek" -> R.color.pie_dark_green
    "Open", "Upcoming" -> R.color.pie_dark_blue
    "Closed-Won", "Overdue" -> R.color.background_gold
    "Completed Today", "Closed" -> R.color.pie_grey
    else -> R.color.pie_dark_green
}

/**
 * Unknown or null statuses, including "NewThisWeek", use the new-this-week icon.
 */
private fun statusIconRes(status: String?): Int = when (status) {
    "New This Week" -> R.drawable.ic_new_this_week
    "Due Today" -> R.drawable.ic_due_today
    "Open" -> R.drawable.ic_open
    "Upcoming" -> R.drawable.ic_upcoming
    "Closed-Won" -> R.drawable.ic_closed_won
    "Overdue" -> R.drawable.ic_overdue
    "Completed Today" -> R.drawable.ic_completed_today
    "Closed" -> R.drawable.ic_closed
    else -> R.drawable.ic_new_this_week
}

@Composable
fun StatusCountCard(
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.pie_dark_green),
    count: Int = 0,
    iconRes: Int,
    title: String = "New This Week",
    enabled: Boolean,
    onClick: () -> Unit,
) {
    OutlinedCard(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = CardDefaults.outlinedCardColors(
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
            disabledContainerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        ),
        border = BorderStroke(1.dp, CardBorderColor),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(color)
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.e,
                )
            }
            Spacer(Modifier.width(8.dp))
            Column {
                Text(
                    text = count.toString(),
                    color = if (enabled) colorResource(R.color.text) else colorResource(R.color.text_light_grey_1),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.n
                )
                Text(
                    text = title,
                    color = colorResource(R.color.text_light_grey_1),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.k
                )
            }
        }
    }
}
// endregion

// region List dialog details

@Composable
fun SalesforcePayloadList(
    payloadState: State<List<TaskSection>?>,
    noDataString: String,
    onItemClick: ((String) -> Unit)?,
    onHeaderClick: ((String) -> Unit)?,
    taggingCallOnExpand: (String) -> Unit,
) {
    // A null or empty list shows the no-data text and skips the card column entirely.
    if (payloadState.value.isNullOrEmpty()) {
        Text(
            text = noDataString,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            color = colorResource(R.color.text),
            textAlign = TextAlign.Center,
        )
        return
    }
    Column(
        modifier = Modifier
            .background(colorResource(R.color.elbeVexBackgroundKhaki))
            .fillMaxSize(),
    ) {
        Spacer(Modifier.height(6.dp))
        // After the early return the list is non-empty; orEmpty only satisfies the nullable type.
        payloadState.value.orEmpty().forEach { task ->
            SalesforceExpandableCard(
                card = task,
                onExpand = onItemClick,
                onCollapse = onHeaderClick,
                taggingCallOnExpand = taggingCallOnExpand,
            )
            Spacer(Modifier.height(6.dp))
        }
    }
}

@Composable
fun SalesforceExpandableCard(
    card: TaskSection,
    onExpand: ((String) -> Unit)? = null,
    onCollapse: ((String) -> Unit)? = null,
    initialVisibility: PolicyVisibility = PolicyVisibility.HIDDEN,
    taggingCallOnExpand: (String) -> Unit,
) {
    // Saveable, so each card's expanded state survives configuration changes. The state is tied to
    // the card's position in the list.
    var visibility by rememberSaveable { mutableStateOf(initialVisibility) }

    Card(
        onClick = {
            if (visibility == PolicyVisibility.HIDDEN) {
                // Tagging fires only on the hidden-to-visible transition, never on collapse.
                taggingCallOnExpand(card.title)
            }
            visibility = if (visibility != PolicyVisibility.VISIBLE) PolicyVisibility.VISIBLE else PolicyVisibility.HIDDEN
        },
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (card.count == 0) 0.4f else 1f),
        enabled = card.count != 0,
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
            disabledContainerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = card.count.toString(),
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.y
                )
                Text(
                    text = card.title,
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = colorResource(R.color.text),
                    fontSize = 24.sp,
                )
            }
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Icon(
                    imageVector = if (visibility == PolicyVisibility.VISIBLE) g2.f_2.a() else g2.e_2.a(),
                    contentDescription = "Dropdown, " +
                        (if (visibility == PolicyVisibility.VISIBLE) "Expanded" else "Collapsed") +
                        ", Double Tap to " +
                        (if (visibility == PolicyVisibility.VISIBLE) "Collapse" else "Expand"),
                    tint = Color.b,
                )
            }
        }
        AnimatedVisibility(
            visible = visibility == PolicyVisibility.VISIBLE
        ) {
            Column {
                card.items.forEach { item ->
                    SalesforceObjectRow(
                        salesforceObject = item,
                        onClick = onExpand,
                    )
                }
            }
        }
    }
}
// endregion

// region Paged object list

@Composable
fun SalesforceViewMoreScreen(
    pages: SnapshotStateList<SalesforceObject>?,
    hasMore: Boolean,
    noDataString: String,
    onPage: () -> Unit,
    isLoading: Boolean,
    onItemClick: ((String) -> Unit)?,
) {
    val listState = rememberLazyListState()
    // True once the last loaded item is visible and more pages exist
    val shouldLoadMore = remember {
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            val lastIndex = lastVisible?.index ?: 0
            val threshold = lastIndex + 1
            pages != null && threshold == pages.size && hasMore
        }
    }
    // snapshotFlow emits only when the derived value changes, so onPage runs once each time the
    // end of the list comes into view, not on every frame.
    LaunchedEffect(shouldLoadMore) {
        a.b_2.j(snapshotFlow { shouldLoadMore.value }).collect { if (it) onPage() }
    }

    // The empty check comes after the effect so that the effect stays registered while the list is
    // empty.
    if (pages.isNullOrEmpty()) {
        Text(
            text = noDataString,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp),
            color = colorResource(R.color.text),
            textAlign = TextAlign.Center,
        )
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack))
    ) {
        Spacer(Modifier.height(12.dp))
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            // Keys are object ids, so every id in pages must be unique; LazyColumn throws on
            // duplicate keys.
            items(pages, key = { it.id }) {
                SalesforceObjectRow(salesforceObject = it, onClick = onItemClick)
            }
        }
        // The spinner sits below the list, which gives up height to it through weight(1f).
        AnimatedVisibility(visible = isLoading) {
            CircularProgressIndicator()
        }
    }
}

// endregion
