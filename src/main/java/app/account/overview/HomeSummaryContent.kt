/*
 * Draws a home summary as a padded column of seven tappable list rows, each titled from a string
 * resource and forwarding taps to its own caller-supplied callback. The composable keeps no state,
 * and all navigation is left to the caller.
 */
package app.account.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import app.barchart.ui.AppComponents

/**
 * Each parameter is the click handler for one row, in the same order as the rows appear from top
 * to bottom.
 */
@Composable
fun HomeSummaryContent(
    onPoliciesClick: () -> Unit,
    onTasksClick: () -> Unit,
    onCasesClick: () -> Unit,
    onOpportunitiesClick: () -> Unit,
    onQuotesClick: () -> Unit,
    onClaimsClick: () -> Unit,
    onBillingClick: () -> Unit
) {
    // The 16 dp horizontal padding is applied once to the whole column, not to each row.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        AppComponents.ListRow(
            title = stringResource(R.string.active_policies_accounts_title),
            onClick = onPoliciesClick
        )
        AppComponents.ListRow(
            title = stringResource(R.string.task_row_title),
            onClick = onTasksClick
        )
        AppComponents.ListRow(
            title = stringResource(R.string.cases_to_go_title),
            onClick = onCasesClick
        )
        AppComponents.ListRow(
            title = stringResource(R.string.opportunities_to_go_title),
            onClick = onOpportunitiesClick
        )
        AppComponents.ListRow(
            title = stringResource(R.string.retrieve_quotes_title),
            onClick = onQuotesClick
        )
        AppComponents.ListRow(
            title = stringResource(R.string.claims_to_go_title),
            onClick = onClaimsClick
        )
        AppComponents.ListRow(
            title = stringResource(R.string.billing_to_go_title),
            onClick = onBillingClick
        )
    }
}
