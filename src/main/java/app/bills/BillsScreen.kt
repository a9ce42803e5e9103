/*
 * Billing screen made of a scaffold with a top bar that calls onBackPressed and a khaki
 * background. Its body depends on the UI state. While loading it shows a full-size loading
 * indicator. Otherwise a non-empty bill list is drawn in a LazyColumn whose content comes from
 * BillListContent, and a null or empty list shows a fixed message.
 */
package app.bills

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import billing.BillingDetailsViewModel
import com.quarebex.elbevex.R

/**
 * The screen holds no state of its own, so everything it shows comes from uiState on each
 * recomposition.
 */
@Composable
fun BillsScreen(
    uiState: BillingDetailsViewModel.BillingUiState,
    onBillPressed: (BillingDetailsViewModel.BillItem) -> Unit,
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Billing",
                onBack = onBackPressed
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki),
    ) { paddingValues: PaddingValues ->

            if (!uiState.isLoading) {
                // A local copy lets the null check smart-cast the list before isNotEmpty is
                // called.
                val bills = uiState.billList
                if (bills != null && bills.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.padding(paddingValues),
                        content = remember(uiState, onBillPressed) {
                            BillListContent(uiState, onBillPressed)
                        }
                    )
                } else {
                    // The two paddings add up, so the message sits 16dp from each side and 72dp
                    // below the area the scaffold leaves under the top bar.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 72.dp, end = 16.dp)
                            .padding(paddingValues)
                    ) {
                        Text(
                            text = "No outstanding bills for the account.",
                            color = colorResource(R.color.text),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            } else {
                // The loading branch takes precedence, so any bill list is ignored until isLoading
                // turns false.
                AppComponents.LoadingIndicator(
                    message = stringResource(id = R.string.loading),
                    modifier = Modifier.fillMaxSize()
                )
            }

    }
}
