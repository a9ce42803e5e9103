/*
 * Renders a dashboard screen driven by a DashboardViewModelBase, whose uiState.contentMode picks
 * one of three bodies: a pie chart with status count cards, a list of expandable task sections, or
 * a paged flat list of records. Taps call view model methods such as getList and getViewMoreData,
 * and the view model's state then decides which body shows. The system back handler steps back
 * through the same modes by calling the view model again. The screen itself keeps only the open
 * section title and the scroll positions. A shared header with an optional agent carousel, the
 * selected agent's name and today's date sits above every mode.
 */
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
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
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.RecordCountTO
import com.quarebex.elbevex.utils.AgentSelector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import app.barchart.ui.AppComponents.LoadingIndicator
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.PieChart
import app.barchart.ui.PieChartData
import app.barchart.ui.PolicyVisibility
import app.barchart.ui.ViewMoreLink
import app.barchart.ui.conditional
import app.barchart.ui.exclusiveConditional
import app.britera.DashboardViewModelBase
import app.britera.DashboardViewModelBase.DashboardContentMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import theme.CardBorderColor

@Composable
fun SalesforceScreen(
    viewModel: DashboardViewModelBase,
    emptyMessage: String,
    onNavigateToDetail: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    val noDataString = emptyMessage
    val openDetails = onNavigateToDetail
    // collectAsState recomposes the screen on every uiStateFlow emission, so contentMode, the
    // loading flags and canLoadMore are always read from the latest state.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val summaryItems = viewModel.listLiveData.observeAsState()
    val scrollState = rememberScrollState()
    // The section whose full list is open, for its further pages.
    var viewMoreSection by rememberSaveable { mutableStateOf("") }
    // The counts load once; coming back from a record keeps the list that was open.
    LaunchedEffect(viewModel) { if (viewModel.recordCounts.value == null) viewModel.getDashboardDataFromBackend() }

    // Back is intercepted only outside DASHBOARD; on the dashboard the press falls through to the
    // next handler. The top bar's back arrow calls onBackPressed directly and never goes through
    // this handler.
    BackHandler(enabled = uiState.contentMode != DashboardContentMode.DASHBOARD) {
        when (uiState.contentMode) {
            // Leaving DETAILS clears the selection and reloads the dashboard data.
            DashboardContentMode.LIST -> {
                // Clearing currentFilter before the reload makes the dashboard fetch start with no
                // status selected.
                viewModel.currentFilter = ""
                viewModel.getDashboardDataFromBackend()
            }
            // Going back from the paged list reopens the section list for the same status, which
            // is still held in currentFilter.
            DashboardContentMode.VIEW_MORE -> viewModel.getList(viewModel.currentFilter)
            else -> Unit
        }
    }

    Scaffold(
        topBar = {
            TopBar(title = viewModel.getTitle(), onBack = { onBackPressed() })
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .conditional(uiState.contentMode != DashboardContentMode.VIEW_MORE) {
                    // VIEW_MORE is left out because its LazyColumn uses weight(1f) and needs a
                    // bounded height; inside a vertically scrolling parent it would be measured
                    // with unbounded height.
                    verticalScroll(scrollState)
                }
        ) {
            // Header
            Column {
                // The carousel needs both the flag and a loaded agent list; while the LiveData
                // value is null nothing is drawn.
                if (uiState.showAgentCarousel) {
                    summaryItems.value?.let {
                        AgentSelector.renderer.renderLazyRow(
                            it,
                            Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black)),
                            viewModel.selectedTab,
                            onSelectedChanged = { item -> viewModel.onTabSelected(item) },
                        )
                    }
                }
                Spacer(Modifier.height(26.dp))
                // getOrNull guards a selectedTab outside the list, and newlines are flattened so
                // the name stays on one line. The name falls back to "My Office" when the list is
                // null, the index is out of range or the name is null.
                val name = summaryItems.value?.getOrNull(viewModel.selectedTab)?.name?.replace("\n", " ") ?: "My Office"
                Text(
                    text = name,
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.text),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Normal
                )
                // The pattern gives the full weekday, full month name, two-digit day and
                // four-digit year in US English. It is recomputed on each recomposition, so it
                // follows the device clock.
                val today = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US)
                    .format(Calendar.getInstance().time)
                Text(
                    text = today,
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.text_light_grey_1),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(Modifier.height(26.dp))
            }

            when (uiState.contentMode) {
                DashboardContentMode.DASHBOARD -> {
                    // While loading, the indicator replaces the whole section rather than
                    // overlaying stale counts.
                    if (uiState.isLoading) LoadingIndicator("Loading Dashboard", Modifier.fillMaxSize())
                    else {
                        val tasks = viewModel.pieChartData.observeAsState().value
                        val payload = viewModel.recordCounts.observeAsState().value
                        // A total that has not loaded yet is passed as 0 to the pie chart.
                        val count = viewModel.totalNumber.observeAsState().value
                        // A card tap passes its status string to getList, which loads the section
                        // list for that status.
                        SalesforceTasksSection(
                            tasks = tasks,
                            payload = payload,
                            total = count ?: 0,
                            noDataString = noDataString,
                            onCardClicked = { viewModel.getList(it) },
                        )
                    }
                }

                DashboardContentMode.LIST -> {
                    // A "view more" link stores the section title in viewMoreSection before
                    // fetching the first page (false). Later pages in VIEW_MORE then reuse that
                    // title. Expanding a section only calls selectHeader.
                    if (uiState.isLoading) LoadingIndicator("Loading", Modifier.fillMaxSize())
                    else SalesforcePayloadList(
                        payloadState = viewModel.sections.observeAsState(),
                        noDataString = noDataString,
                        onItemClick = { openDetails(it) },
                        onHeaderClick = { viewMoreSection = it; viewModel.getViewMoreData(it, false) },
                        taggingCallOnExpand = { viewModel.selectHeader(it) },
                    )
                }

                // onPage asks for the next page (true) of the remembered section. isLoadingMore
                // shows a spinner under the list while the list itself stays on screen.
                DashboardContentMode.VIEW_MORE -> {
                    if (uiState.isLoading) LoadingIndicator("Loading", Modifier.fillMaxSize())
                    else SalesforceViewMoreScreen(
                        pages = viewModel.viewMoreList.observeAsState().value,
                        hasMore = uiState.canLoadMore,
                        noDataString = noDataString,
                        onPage = { viewModel.getViewMoreData(viewMoreSection, true) },
                        isLoading = uiState.isLoadingMore,
                        onItemClick = { openDetails(it) },
                    )
                }
            }
        }
    }
}


// region Tasks Section (pie + buttons)

@Composable
fun SalesforceTasksSection(
    tasks: List<PieChartData>?,
    payload: RecordCountTO.PayloadTO?,
    total: Int,
    noDataString: String,
    onCardClicked: (String) -> Unit,
) {
    // Shows either the empty message or the pie chart followed by status cards two per row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp),
    ) {
        // The empty message appears only when a payload exists and its totalNumber is exactly 0. A
        // null payload (not loaded) takes the else branch, with an empty chart row and no cards.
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
                // The 300 dp row keeps its height even when tasks is null, so the cards below do
                // not jump when the chart arrives.
                tasks?.let { PieChart(it, total = total) }
            }
            Spacer(Modifier.height(24.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // chunked(2) groups the records into rows; for example 5 records become rows of 2,
                // 2 and 1. A null payload or null records gives no rows.
                val chunks = payload?.records?.chunked(2) ?: emptyList()

                // Two cards per row
                chunks.forEach { row ->
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .padding(end = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // IntrinsicSize.Min on the row, together with fillMaxHeight on each card,
                        // makes both cards as tall as the taller one. Two-card rows split the
                        // width with weight(1f); a lone card gets the unchanged modifier.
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
 * Maps a status to its circle colour. "NewThisWeek" without spaces is matched as well, and null or
 * unknown statuses get the same dark green as "New This Week".
 */
private fun statusColorRes(status: String?): Int = when (status) {
    "New This Week", "Due Today", "NewThisWeek" -> R.color.pie_dark_green
    "Open", "Upcoming" -> R.color.pie_dark_blue
    "Closed-Won", "Overdue" -> R.color.background_gold
    "Completed Today", "Closed" -> R.color.pie_grey
    else -> R.color.pie_dark_green
}

/**
 * Maps a status to its icon. Only the spaced spellings match, so "NewThisWeek", null and unknown
 * statuses all fall back to the new-this-week icon.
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

/**
 * Shows one status tile with a coloured icon circle, a count and a title. The disabled container
 * colour equals the enabled one, so a disabled card differs only by its greyed count and by
 * ignoring taps.
 */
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
                // contentDescription is null because the count and title text beside it carry the
                // meaning.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.White,
                )
            }
            Spacer(Modifier.width(8.dp))
            Column {
                Text(
                    text = count.toString(),
                    color = if (enabled) colorResource(R.color.text) else colorResource(R.color.text_light_grey_1),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = title,
                    color = colorResource(R.color.text_light_grey_1),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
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
    // A null or empty section list shows the message and returns before any cards are composed.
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
        // Each section becomes one expandable card. Row taps go to onItemClick, and the card's
        // "view more" link goes to onHeaderClick.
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
    // Expansion state is saved per card slot, so it survives recomposition and configuration
    // change. It follows the card's position in the list rather than its title.
    var visibility by rememberSaveable { mutableStateOf(initialVisibility) }

    Card(
        onClick = {
            if (visibility == PolicyVisibility.HIDDEN) {
                // Tagging fires only on the collapsed-to-expanded transition, never on collapse.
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
                    fontWeight = FontWeight.Bold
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
                // The arrow and its spoken description follow the state; collapsed reads
                // "Dropdown, Collapsed, Double Tap to Expand".
                Icon(
                    imageVector = if (visibility == PolicyVisibility.VISIBLE) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = "Dropdown, " +
                        (if (visibility == PolicyVisibility.VISIBLE) "Expanded" else "Collapsed") +
                        ", Double Tap to " +
                        (if (visibility == PolicyVisibility.VISIBLE) "Collapse" else "Expand"),
                    tint = Color.Black,
                )
            }
        }
        // The section's rows are composed only while expanded, and they animate in and out.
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
                // The link appears only when a handler was given, and it passes the section title,
                // which the screen stores as viewMoreSection.
                onCollapse?.let { ViewMoreLink { it(card.title) } }
            }
        }
    }
}
// endregion

// region Paged object list

@Composable
fun SalesforceViewMoreScreen(
    pages: List<TaskItem>?,
    hasMore: Boolean,
    noDataString: String,
    onPage: () -> Unit,
    isLoading: Boolean,
    onItemClick: ((String) -> Unit)?,
) {
    // The list state is read by the derived state below, so scrolling drives paging.
    val listState = rememberLazyListState()
    // True once the last loaded item is visible and more pages exist
    val shouldLoadMore = remember(pages, hasMore) {
        // derivedStateOf re-reads layoutInfo on scroll but notifies only when the boolean changes.
        // It is rebuilt when pages or hasMore change so the check sees the new list.
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With nothing visible, lastIndex is 0 and the threshold is 1. For 20 loaded items
            // with index 19 visible, the threshold is 20, which equals the size, so another page
            // is requested if hasMore is true.
            val lastIndex = lastVisible?.index ?: 0
            val threshold = lastIndex + 1
            pages != null && threshold == pages.size && hasMore
        }
    }
    // Keyed on the derived-state object, so each new page restarts the collector. Its first value
    // then fires onPage again if the end is still visible. distinctUntilChanged stops repeated
    // true values from requesting the same page twice.
    LaunchedEffect(shouldLoadMore) {
        snapshotFlow { shouldLoadMore.value }.distinctUntilChanged().collect { if (it) onPage() }
    }

    // The paging effect is set up before this early return; with null pages its condition stays
    // false.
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
        // weight(1f) lets the list take the remaining height and leaves room below for the
        // spinner.
        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
            // caseNumber is the item key, so it must be unique across all loaded pages, because
            // LazyColumn rejects duplicate keys.
            items(pages, key = { it.caseNumber }) {
                SalesforceObjectRow(salesforceObject = it, onClick = onItemClick)
            }
        }
        // The spinner shows only while a further page is loading, and it stays below rows already
        // on screen.
        AnimatedVisibility(visible = isLoading) {
            CircularProgressIndicator()
        }
    }
}

// endregion
