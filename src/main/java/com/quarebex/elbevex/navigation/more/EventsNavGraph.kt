/*
 * Adds four event destinations to whatever graph calls it; moreNavGraph calls it inside the More
 * graph. Each screen takes a Hilt view model, collects its uiState and reacts to state flags
 * through keyed LaunchedEffects. Details and create-prospect are opened with the event's id in the
 * query argument agentEventItem, and their view models are scoped to that entry.
 */
package com.quarebex.elbevex.navigation.more

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.events2.CreateEventViewModel
import app.events2.CreateProspectViewModel
import app.events2.EventDetailsViewModel
import app.events2.EventListViewModel
import app.navigation.more.DismissEditFunction
import app.navigation.more.EditedEventEffect
import app.navigation.more.EditedEventSaveFunction
import app.navigation.more.EventsNavCompletion
import app.navigation.more.EventsNavDispatchEvent1293
import app.navigation.more.EventsSuccessReporter
import app.navigation.more.MmoComposable
import app.navigation.more.ProspectSavedEffect
import app.navigation.more.ShowEditScreenFunction
import app.productselection.AgentEventsPage
import app.productselection.CreateEventScreen
import app.productselection.EditEventScreen
import app.productselection.EventDetailScreen
import destinations.EventKind

/** The agent's events: the list (from the More menu), creating one, its details with edit and cancel, and a prospect created from the event. */
fun NavGraphBuilder.events(navController: NavHostController, analytics: ScreenViewTracker) {
    composable(EventKind.EVENTS_LIST.routeWithArgs) {
        val viewModel: EventListViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on true, so the events load once each time the list enters composition.
        LaunchedEffect(true) { viewModel.getAgentEvents() }
        // Events with isPastEvent null or false both count as upcoming; only true counts as past.
        // The past tab pops back, the upcoming tab opens the create screen, and a click builds the
        // details route with the id as agentEventItem.
        AgentEventsPage(
            pastEvents = viewModel.currentEventData.filter { it.isPastEvent == true },
            upcomingEvents = viewModel.currentEventData.filter { it.isPastEvent != true },
            tabState = uiState,
            onTabSelect = viewModel::selectTab,
            onPastTabClick = { navController.popBackStack() },
            onUpcomingTabClick = { navController.navigate(EventKind.CREATE_EVENT.routeWithArgs) },
            onEventClick = { id -> navController.navigate("${EventKind.EVENT_DETAILS.baseRoute}?agentEventItem=$id") },
        )
    }
    // The arguments list declares the agentEventItem query argument; passing entry to
    // hiltViewModel ties the view model to this entry and its arguments.
    composable(EventKind.EVENT_DETAILS.routeWithArgs, EventKind.EVENT_DETAILS.arguments) { entry ->
        val viewModel: EventDetailsViewModel = hiltViewModel(entry)
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on eventDeleted, so it runs on first composition and again each time the flag
        // changes, using the uiState read at that moment.
        LaunchedEffect(uiState.eventDeleted) { EventsNavCompletion(analytics, uiState, navController, null).invokeSuspend(Unit) }
        LaunchedEffect(uiState.eventEdited) { EditedEventEffect(uiState, viewModel) }
        // Read here because a CompositionLocal can only be read during composition, not inside the
        // effect's coroutine.
        val context = LocalContext.current
        LaunchedEffect(true) { ProspectSavedEffect(entry, context) }
        // Editing swaps the screen within the same destination, so it pushes no back stack entry;
        // back handling while editing is left to EditEventScreen.
        if (uiState.inEdit) {
            EditEventScreen(uiState, viewModel.formState, EditedEventSaveFunction(viewModel), DismissEditFunction(viewModel))
        } else {
            EventDetailScreen(
                analytics, viewModel.eventItem, uiState,
                onCancelEvent = viewModel::deleteEvent,
                onEditEvent = ShowEditScreenFunction(viewModel),
                onCreateProspect = { navController.navigate("${EventKind.CREATE_PROSPECT.baseRoute}?agentEventItem=${viewModel.eventId}") },
                onBackPressed = { navController.popBackStack() },
            )
        }
    }
    composable(EventKind.CREATE_EVENT.routeWithArgs) {
        val viewModel: CreateEventViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsState()
        // Runs once on entry; the null passed is the continuation argument.
        LaunchedEffect(true) { EventsNavDispatchEvent1293(analytics, null).invokeSuspend(Unit) }
        // Back pops this screen; saving goes straight to the view model's saveEventToBackend.
        CreateEventScreen({ navController.popBackStack() }, uiState.createdEvent, uiState, viewModel::saveEventToBackend)
    }
    composable(EventKind.CREATE_PROSPECT.routeWithArgs, EventKind.CREATE_PROSPECT.arguments) { entry ->
        val viewModel: CreateProspectViewModel = hiltViewModel(entry)
        val uiState by viewModel.uiState_.collectAsState()
        // Keyed on success, so it runs again each time that flag changes.
        LaunchedEffect(uiState.success) { EventsSuccessReporter(uiState, navController, null).invokeSuspend(Unit) }
        // The remembered flag starts false and survives recomposition, but it is lost when the
        // destination leaves composition.
        MmoComposable(remember { mutableStateOf(false) }, analytics, navController, entry)
    }
}
