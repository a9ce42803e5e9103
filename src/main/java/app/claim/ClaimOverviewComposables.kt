/*
 * Draws a claim overview that switches between two full layouts based on one saved flag: the
 * overview with two dropdown cards, and an expanded facts-of-loss view. The flag is handed to the
 * facts card's content. It is set back to false by the expanded view's top bar action or by system
 * back. Both layouts show the same facts text from the view model. A loading overlay is composed
 * next to either layout while the loading flow is true. Screen views and card clicks are sent to
 * the analytics helper, with ids chosen by claim type.
 */
package app.claim

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.DropdownCard
import app.barchart.ui.PolicyVisibility
import app.claims.viewmodel.ClaimDetails
import app.claims.ClaimType
import com.quarebex.elbevex.R

@Composable
fun ClaimsOverviewScreen(
    viewModel: ClaimDetails,
    claimType: ClaimType,
    claimId: String,
    analyticsHelper: ScreenViewTracker,
    popBack: () -> Unit,
) {
    // Starts false; saved, so an open facts-of-loss view survives recreation.
    val dialogVisibleState = rememberSaveable { mutableStateOf(false) }
    // Collapses the expanded facts of loss view when dismissed
    BackHandler(dialogVisibleState.value) { dialogVisibleState.value = false }

    // Collected once here so both branches show the same text, and each new value recomposes
    // whichever layout is open.
    val factsOfLossText = viewModel.factsOfLossText.collectAsState().value

    // The overlay is added next to the layout below, not in place of it.
    if (viewModel.isLoading.collectAsState().value) {
        AppComponents.LoadingOverlay("Loading Details")
    }

    if (dialogVisibleState.value) {
        // Keyed on a constant, so it runs once each time this branch enters composition. Closing
        // and reopening the view logs another screen view. AUTO claims use one screen id and all
        // other types use the other.
        LaunchedEffect(true) {
            analyticsHelper.trackScreenViewById(if (claimType == ClaimType.AUTO) 1235 else 1236, null)
        }
        // The top bar action clears the same flag the back handler clears, so both ways out return
        // to the overview.
        Scaffold(
            topBar = { AppComponents.ScreenTopBar("Facts of Loss", DismissDialogAction(dialogVisibleState)) },
            containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black),
        ) { paddingValues ->
            Column(Modifier.padding(paddingValues)) {
                Text(factsOfLossText, Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.text))
            }
        }
    } else {
        Scaffold(
            topBar = { AppComponents.ScreenTopBar("Claim Overview", PopBackAction(popBack)) },
            containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
        ) { paddingValues ->
            // Padded, vertically scrollable column
            Column(Modifier.padding(paddingValues).verticalScroll(rememberScrollState())) {
                // Built once and shared so both cards get the same background.
                val sectionModifier = Modifier.background(colorResource(R.color.elbeVexBackgroundWhite_Black), RectangleShape)
                DropdownCard(
                    modifier = sectionModifier,
                    title = "Facts of Loss",
                    state = PolicyVisibility.VISIBLE,
                    onClick = ClaimTypeAnalyticsAction(claimType, analyticsHelper),
                ) { DismissableAlertContent(factsOfLossText, dialogVisibleState) }
                Spacer(Modifier.height(8.dp))
                // Clicks on this card log through a different action class than the facts card.
                DropdownCard(
                    modifier = sectionModifier,
                    title = "Claim Details",
                    state = PolicyVisibility.VISIBLE,
                    onClick = AutoClaimTrackingAction(claimType, analyticsHelper),
                ) { ClaimDetailsContent(viewModel, claimType) }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
