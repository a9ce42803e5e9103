/*
 * Registers four routes: Dashboard and three screens it opens, which reuse Dashboard's own view
 * model. DashboardScreen's callbacks navigate only to routes that this graph holds. An article is
 * passed by writing it into the shared state's fullScreenArticle before navigating, and iynArticle
 * reads it back from there. For that reason Dashboard must stay on the back stack beneath these
 * screens.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.analytics.ScreenViewTracker
import app.screens.CaseRoutes
import app.tasks.TaskRoutes
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import app.valmevan.IYNArticleListBuilder
import app.viewmodel.AppFeedbackViewModel
import com.quarebex.elbevex.data.SharedPrefHelper
import app.valmevan.IYNTitleComposable
import app.valmevan.NeighborhoodCardClickAction
import app.valmevan.NeighborhoodCardsSection
import app.viewmodel.ZenvaRiaViewModel
import app.zenvaria.ZenvaRiaScreen
import dashboard.DashboardViewModel

/**
 * The home tab: the office dashboard, and the hot prospects and In Your Neighborhood screens its
 * cards open. A card whose section is not in the graph yet does nothing.
 */
fun NavGraphBuilder.dashboardNavGraph(navController: NavHostController, analytics: ScreenViewTracker) {
    composable("Dashboard") {
        // Scoped to this Dashboard back stack entry; the other three destinations fetch this same
        // instance through dashboardViewModel.
        val viewModel: DashboardViewModel = hiltViewModel()
        val uiState by viewModel.uiStateFlow.collectAsState()
        // findNode returns null for a route this graph does not hold, so such a tap is dropped
        // instead of being passed to navigate.
        val open = { route: String ->
            if (navController.graph.findNode(route) != null) navController.navigate(route)
        }
        // Each tap goes through open. The full-card tap stores the card in fullScreenArticle
        // first, so the card is stored even when iynArticle is absent.
        DashboardScreen(
            analyticsHelper = analytics,
            uiState = uiState,
            dashboardViewModel = viewModel,
            openCases = { open(CaseRoutes.CaseRoute.routeWithArgs) },
            openTasks = { open(TaskRoutes.TaskListRoute.routeWithArgs) },
            openOpportunities = { open("Opportunities") },
            openClaims = { open("claimsDashboard") },
            openQuoteScreen = { open("CreateAccountQuote") },
            openZenvaRia = { open("hotProspects") },
            openUpSeeAllIYN = { open("iynCards") },
            openFullIYNCard = { card ->
                uiState.fullScreenArticle.value = card
                open("iynArticle")
            }
        )
    }
    composable("hotProspects") { entry ->
        val dashboard = dashboardViewModel(navController, entry)
        val viewModel: ZenvaRiaViewModel = hiltViewModel()
        // Starts as true, so the screen shows loading until the LiveData emits its first value.
        val isLoading by viewModel.angularZenvaRiaProgress.observeAsState(true)
        // Null until the list arrives: newCount then takes numberOfZenvaRia, say 4, and falls to 0
        // if that is null too.
        val payload by viewModel.zenvaRia.observeAsState()
        val dashboardState = dashboard.uiStateFlow.value
        // The count follows the list once it is in, and the dashboard's card until then.
        ZenvaRiaScreen(
            viewModel = viewModel,
            isLoading = isLoading,
            oldestProspect = dashboardState.formatOldestProspectAge().orEmpty(),
            newCount = payload?.newZenvaRiaTotal ?: dashboardState.numberOfZenvaRia ?: 0,
            openDetails = {},
            onBackPressed = { navController.popBackStack() }
        )
    }
    composable("iynCards") { entry ->
        val viewModel = dashboardViewModel(navController, entry)
        val context = LocalContext.current
        Scaffold(topBar = { IYNTitleComposable { navController.popBackStack() }.Content() }) { padding ->
            NeighborhoodCardsSection(
                viewModel.uiStateFlow.value.listOfValmeVan.orEmpty(),
                onCardClick = { card ->
                    NeighborhoodCardClickAction(card, analytics, {
                        // Stores the tapped card in the shared state before navigating, so
                        // iynArticle finds it; this call navigates without the findNode check.
                        viewModel.uiStateFlow.value.fullScreenArticle.value = it
                        navController.navigate("iynArticle")
                    }, context)()
                },
                paddingValues = padding
            )
        }
    }
    composable("iynArticle") { entry ->
        val viewModel = dashboardViewModel(navController, entry)
        // Read from the shared state on composition; it holds whichever card was stored last
        // before navigating here.
        val card = viewModel.uiStateFlow.value.fullScreenArticle.value
        // The article's picture and text, then its feedback card, sent as the reports' feedback is.
        val feedback: AppFeedbackViewModel = hiltViewModel()
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        Scaffold(topBar = { IYNTitleComposable { navController.popBackStack() }.Content() }) { padding ->
            LazyColumn(modifier = Modifier.padding(padding), state = listState) {
                // The builder returns a function that adds the article's items to this
                // LazyColumn's scope. Its feedback callback sends the text through the feedback
                // repository, with the title in the subject.
                IYNArticleListBuilder(listState, analytics, card, SharedPrefHelper(context), { text, title ->
                    feedback.repository.sendFeedbackEmail("report.feedback@mail.example", "report.feedback@mail.example", "IYN Card Feedback: $title", text)
                }, scope)(this)
            }
        }
    }
}

/** The Dashboard's own view model, which holds the cards and the article to show. */
@androidx.compose.runtime.Composable
private fun dashboardViewModel(navController: NavHostController, entry: NavBackStackEntry): DashboardViewModel {
    // Remembered per entry, so the lookup runs once for this destination; getBackStackEntry throws
    // IllegalArgumentException if Dashboard is not on the back stack.
    val dashboardEntry = remember(entry) { navController.getBackStackEntry("Dashboard") }
    // Asking Hilt with Dashboard's entry as owner returns the view model that Dashboard itself
    // created, not a new one.
    return hiltViewModel(dashboardEntry)
}
