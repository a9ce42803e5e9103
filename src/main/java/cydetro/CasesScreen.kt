/*
 * Shows the account cases screen in one of three states picked by CasesScreenState from a shared
 * CydeTroUiState: a loading view, a full-screen case list, or cards for open and completed cases.
 * The showOpenViewMore and showCompletedViewMore flags drive the switch. The list view clears both
 * flags on back, through BackHandler or ResetCasesAction, which returns to the card view. Both
 * views send a picked case's String to the same onCaseClicked.
 */
package cydetro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.AppComponents.LoadingView
import app.barchart.ui.PolicyVisibility
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.items
import app.barchart.ui.AppComponents.TopBar
import app.salesforce.ui.SalesforceExpandableCard
import app.salesforce.ui.SalesforceObjectRow
import app.viewmodel.CydeTroViewModel.CydeTroUiState
import com.quarebex.elbevex.R

/**
 * Card view, where each card is drawn only when its card value in uiState is non-null.
 */
@Composable
fun CasesScreenContent(
    uiState: CydeTroUiState,
    onViewMoreOpen: () -> Unit,
    onViewMoreCompleted: () -> Unit,
    onCaseClicked: (String) -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            TopBar(title = "Account Cases", onBack = onBack)
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundKhaki)
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {

            // The card's collapse callback opens the full open-cases list through onViewMoreOpen,
            // and its expand callback forwards a String to onCaseClicked.
            uiState.openCasesCard?.let { caseCard ->
                SalesforceExpandableCard(
                    card = caseCard,
                    onExpand = onCaseClicked,
                    onCollapse = { onViewMoreOpen() },
                    initialVisibility = PolicyVisibility.VISIBLE,
                    taggingCallOnExpand = NoOpStringConsumer
                )
            }
            // The 8dp gap is drawn even when one or both cards are absent.
            Spacer(modifier = Modifier.height(8.dp))
            // No initialVisibility is passed here, so SalesforceExpandableCard's default applies,
            // unlike the open card.
            uiState.completedCaseCard?.let { caseCard ->
                SalesforceExpandableCard(
                    card = caseCard,
                    onExpand = onCaseClicked,
                    onCollapse = { onViewMoreCompleted() },
                    taggingCallOnExpand = NoOpStringListener
                )
            }

        }
    }
}

@Composable
fun CasesScreenState(
    uiState: CydeTroUiState,
    onViewMoreOpen: () -> Unit,
    onViewMoreCompleted: () -> Unit,
    onCaseClicked: (String) -> Unit,
    onBack: () -> Unit
) {
    // Branch order matters: loading wins over a set view-more flag, so the loading view shows even
    // while a list is requested.
    when {
        uiState.loading -> {
            LoadingView("Loading Cases", Modifier.fillMaxSize())
        }


        uiState.showOpenViewMore.value || uiState.showCompletedViewMore.value -> {
            CasesListContent(
                uiState = uiState,
                onCaseClicked = onCaseClicked
            )
        }

        else -> {
            CasesScreenContent(
                uiState = uiState,
                onViewMoreOpen = onViewMoreOpen,
                onViewMoreCompleted = onViewMoreCompleted,
                onCaseClicked = onCaseClicked,
                onBack = onBack
            )
        }
    }
}

/**
 * Shows uiState.viewMoreList whichever flag is set; only the title depends on the flags.
 */
@Composable
fun CasesListContent(
    uiState: CydeTroUiState,
    onCaseClicked: (String) -> Unit,
) {
    // System back clears both flags rather than leaving the screen; the screen-level onBack is not
    // passed to this view.
    BackHandler(enabled = true) {
        uiState.showCompletedViewMore.value = false
        uiState.showOpenViewMore.value = false
    }

    // The title reads "Open Cases" whenever showOpenViewMore is true, even if the completed flag
    // is also true, and "Completed Cases" otherwise. The remembered ResetCasesAction is kept until
    // a different uiState object arrives.
    Scaffold(
        topBar = {
            TopBar(
                title = "${if (uiState.showOpenViewMore.value) "Open" else "Completed"} Cases",
                onBack = remember(uiState) { ResetCasesAction(uiState) }
            )
        },
        containerColor = colorResource(id = R.color.elbeVexBackgroundWhite_Black)
    ) {
        LazyColumn(modifier = Modifier.padding(it)) {
            items(uiState.viewMoreList) { item -> SalesforceObjectRow(item, onCaseClicked) }
        }
    }
}
