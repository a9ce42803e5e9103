/*
 * Renders the saved-quotes screen from two LiveData sources. A loading flag shows a spinner;
 * otherwise a non-empty quote list is split by product line into an Auto section and a Life
 * section of clickable rows. Each row owns two saveable dialog flags. A click first checks the
 * session's demo mode, then the QUOTING feature flag, and only then forwards the quote to the
 * matching caller callback: auto rows do this in an inline lambda, life rows through
 * LifeQuoteClickHandler. formatPolicyDisplayName reshapes a comma-separated policy name before it
 * is shown.
 */
package productionmanager.quotes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO
import com.quarebex.elbevex.utils.NameFormatter
import app.barchart.ui.AppComponents
import app.barchart.ui.DemoDialogs
import app.barchart.ui.PolicyVisibility
import theme.textColor

/**
 * Neither LiveData is read directly; both are observed as Compose state, so a new value triggers
 * recomposition. A null quotes source leaves quotesState null, which the branches below treat the
 * same as an empty list.
 */
@Composable
fun ProductionManagerContent(
    isLoading: LiveData<Boolean>,
    quotes: LiveData<List<ProductionManagerTO.PayloadTO.ProductionManagerList>>?,
    onBackPressed: () -> Unit,
    onLifeQuoteClicked: (ProductionManagerTO.PayloadTO.ProductionManagerList) -> Unit,
    onAutoQuoteClicked: (ProductionManagerTO.PayloadTO.ProductionManagerList) -> Unit
) {
    val isLoadingState = isLoading.observeAsState(false)
    // Seeding with the LiveData's current value means data already loaded shows on the first frame
    // instead of starting from null.
    val quotesState = quotes?.let { it.observeAsState(it.value) }

    Scaffold(
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
        topBar = {
            AppComponents.TopBar(
                title = "Retrieve Quotes",
                onBack = { onBackPressed() }
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)
        ) {
            // Loading wins over data: while isLoading is true no quotes are drawn, even if a list
            // is present. When not loading and the list is null or empty, neither branch matches
            // and the box shows nothing.
            when {
                isLoadingState.value == true -> AppComponents.LoadingIndicator(
                    message = "Loading Quotes",
                    modifier = Modifier.fillMaxSize()
                )

                !quotesState?.value.isNullOrEmpty() -> {
                    // Product line "A" goes to the auto section, everything else to life.
                    val partitionedQuotes = quotesState?.value?.partition {
                        it.productLine == "A"
                    }
                    val autoQuotes = partitionedQuotes?.first
                    val lifeQuotes = partitionedQuotes?.second

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.elbeVexBackgroundKhaki))
                    ) {
                        // The Auto section is left out entirely when no quote has product line
                        // "A", so Life then starts right after the spacer.
                        if (!autoQuotes.isNullOrEmpty()) {
                            AppComponents.TitledSection(
                                title = "Auto",
                                visibilityState = PolicyVisibility.VISIBLE
                            ) {
                                Column(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 4.dp
                                    )
                                ) {
                                    // rememberSaveable calls inside this loop are keyed by their
                                    // position in composition, so each row keeps its own pair of
                                    // dialog flags. Reordering the list can move a flag to another
                                    // row.
                                    autoQuotes.forEach { quote ->
                                        val itemModifier = Modifier
                                            .padding(10.dp)
                                            .fillMaxWidth()
                                        // Looked up again for every row. It is null when the
                                        // session has no QUOTING entry, which the click check
                                        // below treats as disabled.
                                        val matchingFlaggedFeature =
                                            SessionManager.flaggedFeatureList.firstOrNull { it.nameOfFeatureFlaggedName == FeatureFlaggedName.QUOTING }
                                        // Set only by this row's click. While true, the
                                        // feature-flag dialog is composed with this state and the
                                        // matched feature.
                                        val flagEnabledDialogState =
                                            rememberSaveable { mutableStateOf(false) }
                                        if (flagEnabledDialogState.value) {
                                            DemoDialogs.showFeatureFlagDialog(
                                                flagEnabledDialogState,
                                                matchingFlaggedFeature
                                            )
                                        }
                                        // The same pattern applies to demo mode. Both flags
                                        // survive configuration changes because they are saveable.
                                        val demoModeDialogState = rememberSaveable { mutableStateOf(false) }
                                        if (demoModeDialogState.value) {
                                            DemoDialogs.showDemoModeDialog(demoModeDialogState)
                                        }
                                        Column(
                                            modifier = itemModifier.then(
                                                itemModifier.clickable {
                                                    // The checks run in the same order as
                                                    // LifeQuoteClickHandler. Demo mode is checked first,
                                                    // so a demo session never reaches the flag dialog or
                                                    // onAutoQuoteClicked, even when the flag is enabled.
                                                    if (SessionManager.isInDemoMode.value == true) {
                                                        demoModeDialogState.value = true
                                                    } else if (matchingFlaggedFeature?.isFlagEnabled == true) {
                                                        flagEnabledDialogState.value = true
                                                    } else {
                                                        onAutoQuoteClicked(quote)
                                                    }
                                                }
                                            )
                                        ) {
                                            // toString() turns a null name into the text "null",
                                            // which has no comma and is shown unchanged.
                                            Text(
                                                formatPolicyDisplayName(quote.policyDisplayName.toString()),
                                                color = colorResource(R.color.text_grey_1)
                                            )
                                            Text(
                                                quote.targetShortName.toString(),
                                                fontSize = 16.sp
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Padding on an empty Spacer gives it a 20dp square, the gap between the
                        // two sections.
                        Spacer(modifier = Modifier.padding(10.dp))
                        // lifeQuotes is null only when partitionedQuotes is, which this branch
                        // already rules out.
                        if (lifeQuotes != null) {
                            if (lifeQuotes.isNotEmpty()) {
                                AppComponents.TitledSection(
                                    title = "Life",
                                    visibilityState = PolicyVisibility.VISIBLE
                                ) {
                                    Column(
                                        modifier = Modifier.padding(
                                            horizontal = 16.dp,
                                            vertical = 4.dp
                                        )
                                    ) {
                                        // Rows mirror the auto loop, with the same per-row
                                        // saveable dialog flags.
                                        lifeQuotes.forEach { quote ->
                                            val itemModifier = Modifier
                                                .padding(10.dp)
                                                .fillMaxWidth()
                                            val matchingFlaggedFeature =
                                                SessionManager.flaggedFeatureList.firstOrNull { it.nameOfFeatureFlaggedName == FeatureFlaggedName.QUOTING }
                                            val flagEnabledDialogState =
                                                rememberSaveable { mutableStateOf(false) }
                                            if (flagEnabledDialogState.value) {
                                                DemoDialogs.showFeatureFlagDialog(
                                                    flagEnabledDialogState,
                                                    matchingFlaggedFeature
                                                )
                                            }
                                            val demoModeDialogState = rememberSaveable { mutableStateOf(false) }
                                            if (demoModeDialogState.value) {
                                                DemoDialogs.showDemoModeDialog(demoModeDialogState)
                                            }
                                            // A new LifeQuoteClickHandler is built on each
                                            // recomposition. It holds the row's dialog states and,
                                            // when clicked, runs the demo-mode check, then the
                                            // flag check, then forwards the quote.
                                            Column(
                                                modifier = itemModifier.then(
                                                    itemModifier.clickable(
                                                        onClick = LifeQuoteClickHandler(
                                                            demoModeDialogState,
                                                            matchingFlaggedFeature,
                                                            flagEnabledDialogState,
                                                            onLifeQuoteClicked,
                                                            quote
                                                        )
                                                    )
                                                )
                                            ) {
                                                Text(
                                                    formatPolicyDisplayName(quote.policyDisplayName.toString()),
                                                    color = colorResource(R.color.text_grey_1)
                                                )
                                                Text(
                                                    quote.targetShortName.toString(),
                                                    fontSize = 16.sp
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached only when the list is non-empty yet every quote has
                                // product line "A", so this text sits beneath the Auto section.
                                Text(
                                    text = "No saved quotes on mobile exist for this account.",
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                                    color = MaterialTheme.colorScheme.textColor,
                                    fontSize = 24.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Expects "Last, First Middle" with a space after the comma. "Smith, John Q" splits to ["Smith", "
 * John Q"] and then to ["", "John", "Q"], so firstInitial is "John" and middleInitial is "Q".
 * Input without a comma, including an empty string, is returned as is.
 */
fun formatPolicyDisplayName(policyDisplayName: String): String {
    val lastNameAndFirstName = policyDisplayName.split(",")
    val formattedName = if (lastNameAndFirstName.size > 1) {
        val lastName = lastNameAndFirstName[0]
        // Index 1 skips the empty piece produced by the leading space after the comma. With no
        // space ("Smith,John") the list is ["John"] and firstInitial becomes empty.
        val firstNames = lastNameAndFirstName[1].split(" ")
        val firstInitial = if (firstNames.size > 1) firstNames[1] else ""
        // Only exactly three pieces yield a middle value; "Smith, John Q R" has four and passes
        // null. Text after a second comma is dropped.
        val middleInitial = if (firstNames.size == 3) firstNames[2] else null
        // lastName is passed untrimmed, with any spaces it had before the comma.
        NameFormatter.format(firstInitial, middleInitial, lastName, null)
    } else policyDisplayName
    return formattedName
}
