/*
 * Shows the estimate detail body in a vertically scrollable column padded by the caller's insets.
 * It shows a loading indicator while isLoading is set, the auto estimate details when one is
 * present, and a centered no-data string resource otherwise. Loading takes precedence, so a state
 * that is loading and already holds an autoEstimate shows only the indicator.
 */
package app.estimate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.claims.viewmodel.EstimatesViewModel.EstimatesUiState
import app.barchart.ui.AppComponents
import com.quarebex.elbevex.R

@Composable
fun EstimateContent(
    state: EstimatesUiState,
    onLoadPdf: (String) -> Unit,
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
    ) {
        if (state.isLoading) {
            AppComponents.LoadingIndicator(
                message = "Loading Estimate",
                modifier = Modifier.fillMaxSize()
            )
        } else if (state.autoEstimate != null) {
            // The PDF action is remembered with onLoadPdf and state as keys, so a new state builds
            // a fresh LoadDocumentAction over that state's estimate. Inside this branch
            // autoEstimate is non-null, which LoadDocumentAction relies on.
            AutoEstimateDetails(
                details = state.autoEstimate,
                onLoadPdf = remember(onLoadPdf, state) { LoadDocumentAction(state, onLoadPdf) }
            )
        } else {
            // Reached only when not loading and autoEstimate is null.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(
                        id = R.string.claim_estimate_no_data
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.text)
                )
            }
        }
    }
}
