/*
 * Renders the screen for choosing which product to quote from one NewQuoteUiState snapshot,
 * showing an auto tile, a life tile or both, plus a continue button. All navigation goes out
 * through the passed callbacks, so the screen holds no state of its own beyond scroll position. A
 * LaunchedEffect keyed on the state jumps to the account step by itself once the state reports
 * both products quoted and hasGoneToQuote set. The back gesture is blocked, so the user leaves
 * only through the close icon, a tile or the continue button.
 */
package app.customerfound

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.AppComponents
import app.quote.NewQuoteViewModel.NewQuoteUiState
import app.theme.TileColorDefaults
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.FeatureFlaggedName

@Composable
fun NewQuoteScreen(
    uiState: NewQuoteUiState,
    goToAutoQuote: () -> Unit,
    goToLifeQuote: () -> Unit,
    goToAccount: () -> Unit,
    onClose: () -> Unit,
) {
    // Back presses are swallowed on this screen
    BackHandler(enabled = true) { }

    // The effect restarts whenever the uiState key changes, so the auto-navigation check runs
    // again for each new state; while any of the three flags is false it does nothing.
    LaunchedEffect(uiState) {
        // All three flags must hold: for example, with auto and life both quoted but
        // hasGoneToQuote false, the user stays here and must press continue.
        if (
            uiState.hasQuotedAuto &&
            uiState.hasQuotedLife &&
            uiState.hasGoneToQuote
        ) {
            goToAccount()
        }
    }

    // The Scaffold's inner padding is applied before the horizontal padding, so the content clears
    // the top bar and then gets 16dp side margins.
    Scaffold(
        topBar = {
            AppComponents.CloseableTopBar(
                title = "Quote",
                onNavigationIconClick = onClose,
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The heading switches to the second-quote wording when onSecondQuote is set and
            // otherwise shows the default prompt.
            val mainText = if (uiState.onSecondQuote) {
                stringResource(R.string.new_quote_second_quote)
            } else {
                stringResource(R.string.new_quote_main_text)
            }
            Text(
                text = mainText,
                color = colorResource(R.color.text),
                fontSize = 24.sp,
            )
            // Tiles are centered horizontally, so when only one product is offered its single tile
            // sits in the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The auto tile and its caption appear only when quotingAuto is true.
                if (uiState.quotingAuto) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The link icon is hidden once the auto quote exists, but the tile still
                        // calls goToAutoQuote, so a quoted product can be opened again.
                        AppComponents.FeatureFlaggedTile(
                            contentToBeFeatureFlaggedName = FeatureFlaggedName.QUOTING,
                            onClick = goToAutoQuote,
                            modifier = Modifier
                                .width(160.dp)
                                .height(147.dp),
                            showLinkIcon = !uiState.hasQuotedAuto,
                            colors = TileColorDefaults.colors(
                                colorResource(R.color.colorPrimary),
                                colorResource(R.color.background_disabled),
                            ),
                            content = QuoteTileContent.AUTO,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.private_passenger),
                            color = colorResource(R.color.text),
                        )
                    }
                }
                // The 10dp gap is added only when both tiles are present, so a lone tile is not
                // pushed off center.
                if (
                    uiState.quotingAuto &&
                    uiState.quotingLife
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // This mirrors the auto block for life, keyed on quotingLife and hasQuotedLife.
                if (uiState.quotingLife) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        AppComponents.FeatureFlaggedTile(
                            contentToBeFeatureFlaggedName = FeatureFlaggedName.QUOTING,
                            onClick = goToLifeQuote,
                            modifier = Modifier
                                .width(160.dp)
                                .height(147.dp),
                            showLinkIcon = !uiState.hasQuotedLife,
                            colors = TileColorDefaults.colors(
                                colorResource(R.color.colorPrimary),
                                colorResource(R.color.background_disabled),
                            ),
                            content = QuoteTileContent.LIFE,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.life_quote),
                            color = colorResource(R.color.text),
                        )
                    }
                }
            }
            // The continue button is shown whatever the quote flags are and calls goToAccount
            // directly, without the three-flag condition the effect uses.
            Column(
                verticalArrangement = Arrangement.Bottom,
            ) {
                AppComponents.PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.continue_to_account),
                    onClick = goToAccount,
                )
                // The trailing spacer keeps 16dp between the button and the bottom edge.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
