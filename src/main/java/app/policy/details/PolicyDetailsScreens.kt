/*
 * Draws the fire policy screen from a single PolicyUiState snapshot. While the request is out it
 * shows only a loading indicator; after that it shows a scrolling column of sections. The policy
 * type decides the middle part: surety and fidelity bonds show bond rows in place of coverages,
 * and boat and personal-articles policies add their own sections. Each titled section gets an
 * action object built from the tracker. Apart from the scroll position the screen keeps no state,
 * so what it shows changes only when a new state is emitted.
 */
package app.policy.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.barchart.ui.AppComponents.TopBar
import app.barchart.ui.PolicyVisibility
import app.model.TitledText
import app.policy.FirePolicyDetailViewModel.PolicyType
import app.policy.FirePolicyDetailViewModel.PolicyUiState
import com.quarebex.elbevex.R

/** The fire (property) policy screen, drawn from FirePolicyDetailViewModel's state. */
object PolicyDetailsScreens {

    @Composable
    fun FirePolicyScreen(
        uiState: PolicyUiState,
        tracker: ScreenViewTracker,
        onClaimClicked: () -> Unit,
        onBackPressed: () -> Unit,
    ) {
        Scaffold(
            topBar = { TopBar(uiState.policyNumberText, onBackPressed) },
            containerColor = colorResource(id = R.color.elbeVexBackgroundKhaki)
        ) { paddingValues ->
            if (uiState.isLoaded) {
                // The early return skips every section, so the empty defaults of a fresh state are
                // never drawn.
                AppComponents.LoadingIndicator("Loading Policy", Modifier.fillMaxSize())
                return@Scaffold
            }
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(paddingValues)) {
                Header(uiState, onClaimClicked)
                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section("General Policy Information", PolicyVisibility.VISIBLE, ReloadAction(tracker)) {
                    ItemListContentA(uiState)()
                }
                // Only these two types count as bonds; every other type, BlanketBondPolicy
                // included, takes the coverages branch.
                val bond = uiState.policyType == PolicyType.SuretyBondPolicy || uiState.policyType == PolicyType.FidelityPolicy
                if (bond) {
                    SectionOf("Bond Information", uiState.bondItems)
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                    AppComponents.Section("Coverages", action = ReportCode1020Action(tracker)) {
                        Column {
                            val coverages = uiState.coverages
                            // A null list means no coverage list arrived, while an empty list
                            // draws nothing; each coverage is followed by a 12dp gap.
                            if (coverages == null) AppComponents.titledText("Not applicable", null)
                            coverages?.forEach { CoverageSection(it); Spacer(modifier = Modifier.height(12.dp)) }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    ContentRecomposeAction(tracker, uiState, 0)()
                }
                // Motors appear only when updateCoverages set hasMotors. Boat and Trailer always
                // appear for a boat and fall back to the not-returned row.
                if (uiState.policyType == PolicyType.BoatPolicy) {
                    SectionOf("Boat", uiState.boatItems)
                    if (uiState.hasMotors) SectionOf("Motors", uiState.motorItems)
                    SectionOf("Trailer", uiState.trailerItems)
                }
                if (uiState.policyType == PolicyType.PersonalArticlePolicy) {
                    SectionOf("Personal Articles", uiState.personalArticles)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Shown for every policy type; for bonds these rows come from
                // updateSuretyOrFidelity.
                AppComponents.Section("Discount & Surcharges", action = ReportCode1021Action(tracker)) {
                    ItemListContent(uiState.discounts)
                }
                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section("Forms & Endorsements", action = DispatchPolicyEvent1022(tracker)) {
                    ItemListContentD(uiState)()
                }
                Spacer(modifier = Modifier.height(8.dp))
                AppComponents.Section("Additional Interests", action = DispatchPolicyEvent1023(tracker)) {
                    ItemListContent(uiState.additionalInterests)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    /** Each coverage's premium. */
    @Composable
    fun CoverageSummarySection(tracker: ScreenViewTracker, uiState: PolicyUiState) {
        // FirePolicyScreen does not place this section. coverageSummary stays empty until
        // updateCoverageModels runs and then holds at least one row.
        AppComponents.Section("Coverage Summary", action = ReportCode1014Action(tracker)) {
            ItemListContent(uiState.coverageSummary)
        }
    }

    @Composable
    private fun Header(uiState: PolicyUiState, onClaimClicked: () -> Unit) {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack))
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // A null subtitle is skipped, but the default empty title still takes a line.
            listOfNotNull(uiState.title, uiState.subtitle).forEach {
                Text(text = it, color = colorResource(id = R.color.text), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            // A null product text shows as an empty line rather than being skipped.
            Text(text = uiState.productText.orEmpty(), color = colorResource(id = R.color.text))
            Spacer(Modifier.height(8.dp))
            // The labels always show; the values stay empty until the listener fills them.
            Text(text = "Effective Date: ${uiState.effectiveDateText}", color = colorResource(R.color.text_light_grey_1), fontSize = 14.sp)
            Text(text = "Status: ${uiState.statusText}", color = colorResource(R.color.text_light_grey_1), fontSize = 14.sp)
            Spacer(Modifier.height(16.dp))
            AppComponents.OutlinedIconButton2(text = "View\nClaims", iconRes = R.drawable.red_claims, onClick = onClaimClicked)
        }
    }

    @Composable
    private fun SectionOf(title: String, rows: SnapshotStateList<TitledText>) {
        // The leading 8dp gap is built in, so callers add no spacer, and these sections take no
        // tracker action.
        Spacer(modifier = Modifier.height(8.dp))
        AppComponents.Section(title) { ItemListContent(rows) }
    }
}
