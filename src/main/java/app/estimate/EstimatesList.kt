/*
 * Lists the claim's estimates in a vertically scrollable column padded by the caller's insets. It
 * shows a loading indicator while isLoading is set, and one EstimateListItem per estimate when the
 * list is non-null. Otherwise it shows a centered fallback message. Loading wins over a present
 * list.
 */
package app.estimate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.material3.Text
import app.claims.viewmodel.EstimatesViewModel.EstimatesUiState
import app.barchart.ui.AppComponents
import com.quarebex.elbevex.R

@Composable
fun EstimatesList(
    state: EstimatesUiState,
    onClick: (String) -> Unit,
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
                 message = "Loading Estimates",
                 modifier = Modifier.fillMaxSize()
             )
        } else if (state.estimateList != null) {
            // An empty but non-null list renders no items and not the fallback message. Each item
            // gets its own remembered ClaimDocClick, rebuilt only when onClick changes, so every
            // item reports its clicks through the same callback.
            state.estimateList.forEach { estimate ->
                EstimateListItem(
                    estimate = estimate,
                    onClick = remember(onClick) { ClaimDocClick(onClick) }
                )
            }
        } else {
            // Reached only when not loading and estimateList is null.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "No Estimates for this claim",
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.text)
                )
            }
        }
    }
}
