/*
 * Renders the claim coverage screen from values the caller has already computed. A top bar holds
 * the back callback. Below it the screen shows a loading indicator, a header followed by one
 * CoverageSection per coverage item, or a centered no-data message. The function keeps no state of
 * its own apart from the scroll position. Because coverages is a snapshot list, adding or removing
 * items recomposes the list.
 */
package coverage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import app.policy.AutoPolicyViewModel
import app.policy.details.CoverageSection
import app.claims.ClaimType
import com.quarebex.elbevex.R

/**
 * vehicleName and coverages may be null, and a null or empty coverages list shows the no-data
 * message in place of the header.
 */
@Composable
fun ClaimCoveragesContent(
    isLoading: Boolean,
    dateOfLossToDisplay: String,
    modelAddress: String,
    cityStateZip: String,
    claimType: ClaimType,
    vehicleName: String?,
    coverages: SnapshotStateList<AutoPolicyViewModel.CoverageItem>?,
    onBackPressed: () -> Unit,
) {
    // The title is a fixed string, and onBackPressed is passed straight to the top bar's back
    // action.
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "View Coverages",
                onBack = onBackPressed
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(
                    color = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
                    shape = RectangleShape
                )
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // While isLoading is true, only the indicator is drawn, whatever coverages holds.
            if (isLoading) {
                AppComponents.LoadingIndicator(
                    "Loading Coverages",
                    Modifier.fillMaxSize()
                )
            } else {
                Column(
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    )
                ) {
                    // This is true only for a non-null list with at least one item.
                    if (coverages.isNullOrEmpty().not()) {
                        // A null vehicleName is shown as "N/A".
                        Text(
                            text = vehicleName ?: "N/A",
                            fontSize = 16.sp,
                            color = colorResource(R.color.text),
                            modifier = Modifier.padding(top = 16.dp)
                        )

                        // modelAddress is always shown here, and the empty padding() adds no
                        // spacing.
                        Text(
                            text = modelAddress,
                            color = colorResource(R.color.text),
                            fontSize = 20.sp,
                            modifier = Modifier.padding()
                        )

                        // The city, state and zip line appears only for fire claims, so other
                        // claim types show the address line alone.
                        if (claimType == ClaimType.FIRE) {
                            Text(
                                text = cityStateZip,
                                color = colorResource(R.color.text),
                                fontSize = 20.sp,
                                modifier = Modifier.padding()
                            )
                        }

                        // dateOfLossToDisplay is inserted as given, with no formatting here, after
                        // the "Date of Loss: " label.
                        Text(
                            text = "Date of Loss: $dateOfLossToDisplay",
                            fontSize = 16.sp,
                            color = colorResource(R.color.text),
                            modifier = Modifier.padding(
                                bottom = 12.dp
                            )
                        )

                        // Each coverage item gets its own CoverageSection in list order, followed
                        // by a 12dp gap.
                        coverages?.forEach { coverage ->
                            CoverageSection(coverage)
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    } else {
                        // The message is centered horizontally within the padded column.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // The message comes from a string resource, unlike the hard-coded
                            // labels above.
                            Text(
                                text = stringResource(R.string.claim_view_coverage_no_data),
                                fontSize = 14.sp,
                                color = colorResource(R.color.text),
                                modifier = Modifier.padding(
                                    bottom = 12.dp,
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}
