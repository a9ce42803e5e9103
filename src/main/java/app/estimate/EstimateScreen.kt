/*
 * Renders claim estimates in two forms. One is a single auto estimate with its amounts and a link
 * to its document. The other is a list of estimates, each of which reports its claimDocId when
 * tapped. The two top-level screens wrap their content in a Scaffold whose top bar carries the
 * back action, and hand the Scaffold's padding to the content so it sits below that bar. Loading
 * and navigation are left to the callbacks the caller supplies.
 */
package app.estimate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.barchart.ui.AppComponents
import app.claims.viewmodel.ClaimEstimate
import app.claims.viewmodel.EstimatesViewModel.EstimatesUiState
import com.quarebex.elbevex.R

/** An auto claim's estimate: its amounts and a link to the estimate document. */
@Composable
fun EstimateScreen(state: EstimatesUiState, onBack: () -> Unit, onLoad: (String) -> Unit) {
    // onLoad is passed on to EstimateContent along with the state; this function never calls it
    // itself.
    Scaffold(topBar = { EstimateInfoSection(onBack) }) { padding ->
        EstimateContent(state, onLoad, padding)
    }
}

/** A fire claim's estimates, one row each; a row opens its document. */
@Composable
fun EstimateListScreen(state: EstimatesUiState, onBack: () -> Unit, onClick: (String) -> Unit) {
    // onClick is handed on to EstimatesList unchanged.
    Scaffold(topBar = { FireEstimatesSection(onBack) }) { padding ->
        EstimatesList(state, onClick, padding)
    }
}

/**
 * One estimate's fields as label and value rows, with no formatting applied here, followed by a
 * bold link that calls onLoadPdf.
 */
@Composable
fun AutoEstimateDetails(details: ClaimEstimate, onLoadPdf: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        // Values go to DetailRow exactly as the model holds them, so any currency or date
        // formatting has to be present in ClaimEstimate already.
        AppComponents.DetailRow("Performed by", details.performedBy)
        AppComponents.DetailRow("Date", details.date)
        AppComponents.DetailRow("Type", details.type)
        AppComponents.DetailRow("Version", details.estimateVersion)
        AppComponents.DetailRow("Parts", details.partsAmount)
        AppComponents.DetailRow("Labor", details.laborAmount)
        AppComponents.DetailRow("Tow", details.towAmount)
        AppComponents.DetailRow("Others", details.othersAmount)
        // The order is gross total, then deductible, then net total, so the deduction reads
        // between the two totals.
        AppComponents.DetailRow("Gross total", details.grossTotal)
        AppComponents.DetailRow("Deductible", details.deductibleAmount)
        AppComponents.DetailRow("Net total", details.netTotal)
        // Separates the link from the amount rows.
        Spacer(modifier = Modifier.height(16.dp))
        // A clickable Text rather than a button: the text itself is the tap target, coloured from
        // the mmo_red resource.
        Text(
            text = "View Estimate",
            modifier = Modifier.clickable(onClick = onLoadPdf),
            color = colorResource(R.color.mmo_red),
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * One list row. A tap anywhere on the full-width row passes the estimate's claimDocId to onClick,
 * not the estimate itself.
 */
@Composable
fun EstimateListItem(estimate: ClaimEstimate, onClick: (String) -> Unit) {
    // clickable comes before padding, so the 16 dp padded area is part of the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(estimate.claimDocId) }
            .padding(16.dp)
    ) {
        Text(text = estimate.performedBy, color = colorResource(R.color.text), fontWeight = FontWeight.Bold)
        Text(text = estimate.date, color = colorResource(R.color.text_grey_1))
        // Only the net amount is shown in a row; for example, a netTotal of "1200.00" shows as
        // "Net total: 1200.00".
        Text(text = "Net total: ${estimate.netTotal}", color = colorResource(R.color.text))
    }
}
