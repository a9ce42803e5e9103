/*
 * Renders the agent events screen: a top bar, an optional loading indicator, a two-tab row and a
 * list of event cards for the chosen tab. AgentEventsPage keeps no state of its own and reads
 * currentTabIndex and loading from the EventListUiState it is given. Tab taps only go out through
 * onTabSelect, so the selection changes only once the caller passes a new tabState. Past and
 * upcoming sections both draw AgentEventRow cards, but only upcoming rows forward taps to
 * onEventClick with the event's id.
 */
package app.productselection

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import chips.StatusChip
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import app.barchart.ui.AppComponents
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight4
import app.barchart.ui.SpacerHeight8
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import app.barchart.ui.TopBarAction
import theme.BodyTextStyle
import theme.ChipBackgroundDark
import theme.ChipBackgroundLight
import theme.TitleTextStyle
import theme.cardBackground
import theme.primaryTextColor
import theme.secondaryTextColor
import app.events2.EventListViewModel

/**
 * Draws one event as a card: an optional active-event chip, then name, location and date lines
 * separated by small spacers.
 */
@Composable
fun AgentEventRow(
    agentEventItem: AgentEventItem,
    onEventClick: ((String) -> Unit)? = null
) {
    // A click handler is built only when a callback is given, so past rows, which pass none, hand
    // null to the card.
    val onClick = if (onEventClick != null) EventClickHandler(onEventClick, agentEventItem) else null
    // The card uses the theme's card background and receives the possibly null onClick from above.
    AppComponents.DefaultCardClickable(
        bgColor = MaterialTheme.colorScheme.cardBackground(),
        onClick = onClick
    ) {
        // Comparing with true treats a null isCurrentEvent like false, so no chip is shown in that
        // case.
        if (agentEventItem.isCurrentEvent == true) {
            StatusChip(
                iconRes = R.drawable.checkmark_circle,
                iconTint = MaterialTheme.colorScheme.primaryTextColor(),
                iconBgColor = if (isSystemInDarkTheme()) ChipBackgroundDark else ChipBackgroundLight,
                iconContentDescription = stringResource(R.string.active_event_chip_title),
                dividerHeight = 8,
                labelValue = MaterialTheme.colorScheme.primaryTextColor()
            )
            SpacerHeight8()
        }
        Text(
            text = agentEventItem.eventName,
            color = MaterialTheme.colorScheme.primaryTextColor(),
            style = TitleTextStyle
        )
        SpacerHeight4()
        Text(
            text = agentEventItem.location,
            color = MaterialTheme.colorScheme.secondaryTextColor(),
            style = BodyTextStyle
        )
        SpacerHeight4()
        // A null date shows the fixed text "Not applicable" instead.
        Text(
            text = agentEventItem.eventDateString ?: "Not applicable",
            color = MaterialTheme.colorScheme.secondaryTextColor(),
            style = BodyTextStyle
        )
    }
}

/**
 * Only pastEvents lacks a default; the default state selects tab 0, the upcoming tab, and each
 * callback defaults to a no-op object.
 */
@Composable
fun AgentEventsPage(
    pastEvents: List<AgentEventItem>?,
    upcomingEvents: List<AgentEventItem>? = null,
    tabState: EventListViewModel.EventListUiState = EventListViewModel.EventListUiState(0),
    onTabSelect: (Int) -> Unit = NoOpIntConsumer,
    onPastTabClick: () -> Unit = NoOpAction,
    onUpcomingTabClick: () -> Unit = NoOpCallback,
    onEventClick: (String) -> Unit = NoOpStringConsumer
) {
    // onPastTabClick goes to TopBar as its second argument, not to the past tab, while
    // onUpcomingTabClick is run by the add icon in the top bar's actions.
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                stringResource(R.string.agent_events_list_page_title),
                onPastTabClick,
                actions = listOf(TopBarAction({ Icon(Icons.Filled.Add, stringResource(R.string.create_event_title)) }, onUpcomingTabClick))
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { outerPadding ->
        Column(modifier = Modifier.padding(outerPadding)) {
            // While loading, the indicator sits above the tabs, and the tabs and list are still
            // drawn below it.
            if (tabState.loading) {
                AppComponents.LoadingIndicator("Loading Events", Modifier.fillMaxWidth())
            }
            // The order of the label list fixes the indices: 0 is upcoming and 1 is past. Each Tab
            // gets an IntegerClickAction, so a tap reports that tab's own index to onTabSelect.
            TabRow(
                selectedTabIndex = tabState.currentTabIndex,
                indicator = { listOfTabs -> TabsContent(listOfTabs, tabState) },
                tabs = {
                    listOf(
                        R.string.upcoming_tab_accessibility_label,
                        R.string.past_tab_accessibility_label
                    ).forEachIndexed { index, titleRes ->
                        Tab(
                            selected = tabState.currentTabIndex == index,
                            onClick = IntegerClickAction(index, onTabSelect),
                            text = { TabTitleText(titleRes, tabState, index) }
                        )
                    }
                }
            )
            SpacerHeight16()
            // Tab 1 shows past events; any other tab shows upcoming ones.
            if (tabState.currentTabIndex == 1) {
                PastEventsSection(pastEvents)
            } else {
                UpcomingEventsSection(
                    eventGroupsByType = upcomingEvents,
                    onEventClick = onEventClick
                )
            }
        }
    }
}

/**
 * Lists past events without any click handling, or shows a centered title when the list is null or
 * empty.
 */
@Composable
fun PastEventsSection(events: List<AgentEventItem>?) {
    if (!events.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(Color.White, RectangleShape)
        ) {
            // Keys combine hashCode with the position, so two equal items, or a hash collision,
            // still give distinct keys.
            itemsIndexed(events, key = { index, item -> "${item.hashCode()}-$index" }) { _, agentEvent ->
                AgentEventRow(
                    agentEventItem = agentEvent
                )
            }
        }
    } else {
        // fillMaxWidth(1f) together with centered alignment places the blank-state message in the
        // middle of the screen width.
        Text(
            text = stringResource(R.string.agent_events_past_blank),
            modifier = Modifier.fillMaxWidth(1f),
            color = MaterialTheme.colorScheme.primaryTextColor(),
            textAlign = TextAlign.Center,
            style = TitleTextStyle
        )
    }
}

/**
 * Lays out upcoming events as clickable rows, or shows the upcoming blank-state title when the
 * list is null or empty.
 */
@Composable
fun UpcomingEventsSection(
    eventGroupsByType: List<AgentEventItem>?,
    onEventClick: (String) -> Unit = NoOpStringHandler
) {
    if (!eventGroupsByType.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(Color.White, RectangleShape)
        ) {
            // The same keying applies here. Unlike past rows, upcoming rows get the
            // click callback.
            itemsIndexed(eventGroupsByType, key = { index, item -> "${item.hashCode()}-$index" }) { _, upcomingEvent ->
                AgentEventRow(
                    agentEventItem = upcomingEvent,
                    onEventClick = onEventClick
                )
            }
        }
    } else {
        Text(
            text = stringResource(R.string.agent_events_upcoming_blank),
            modifier = Modifier.fillMaxWidth(1f),
            color = MaterialTheme.colorScheme.primaryTextColor(),
            textAlign = TextAlign.Center,
            style = TitleTextStyle
        )
    }
}
