/*
 * Draws a policy's claims screen from the given UI state: a toolbar with a back action, then one
 * body picked by state, which is a loading indicator, an empty-list message or the claim sections.
 * The screen holds no state of its own. Click callbacks pass straight through, and screen-view
 * analytics fire from two lambdas handed to claimSections.
 */
package app.claims.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.ScreenViewTracker
import app.barchart.ui.AppComponents
import app.claims.summary.claimSections
import app.claims.viewmodel.PolicyClaimsViewModel.PolicyClaimsUiState
import app.claims.ClaimType
import com.quarebex.elbevex.R

@Composable
fun ClaimsScreen(
    uiState: PolicyClaimsUiState,
    analyticsHelper: ScreenViewTracker,
    onClaimClick: (String) -> Unit,
    onViewMoreClick: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The Scaffold's inner padding goes on the Column so content is not drawn under the toolbar.
    Scaffold(
        topBar = {
            AppComponents.ToolbarWithBack(
                uiState.toolbarTitle,
                onBackPressed
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundKhaki)
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding)
        ) {
            // Loading is checked first, so an empty list that arrives while loading shows the
            // spinner, not the empty message.
            when {
                uiState.loading ->
                    AppComponents.LoadingIndicator("Loading Claims", Modifier.fillMaxSize())

                // Reached only when not loading; an empty claim list shows the centred no-claims
                // text.
                uiState.claimList.isEmpty() ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        Text(
                            text = stringResource(R.string.no_claims_for_policy),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.text)
                        )
                    }

                else -> {
                    // Adds a fixed 12 dp gap above the sections.
                    Spacer(Modifier.height(12.dp))
                    // Analytics screen ids differ between auto claims and other claims
                    claimSections(
                        uiState.claimList,
                        true,
                        {
                            // AUTO claims report one id and any other claim type reports the
                            // other, with null as the second argument.
                            analyticsHelper.trackScreenViewById(
                                if (uiState.claimType == ClaimType.AUTO) 1219 else 1221,
                                null
                            )
                        },
                        {
                            // Same AUTO-versus-other choice, with a separate pair of ids.
                            analyticsHelper.trackScreenViewById(
                                if (uiState.claimType == ClaimType.AUTO) 1220 else 1222,
                                null
                            )
                        },
                        onClaimClick,
                        { onViewMoreClick(it) }
                    )
                }

            }
        }
    }
}
