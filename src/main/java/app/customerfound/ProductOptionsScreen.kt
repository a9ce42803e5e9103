/*
 * Draws one screen with a top bar and two full-width buttons that only pass taps to the caller's
 * lambdas, so every navigation decision stays with the caller.
 */
package app.customerfound

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction
import com.quarebex.elbevex.R

/**
 * The start of the create-account flow: a quote ([goToQuote], products to quote) or only an account with its
 * opportunities ([noQuote]); close goes home, back pops one step.
 */
@Composable
fun ProductOptionsScreen(
    goToQuote: () -> Unit,
    noQuote: () -> Unit,
    onHome: () -> Unit,
    onBack: () -> Unit,
) {
    // Sends the system back gesture to the same onBack as the top bar's arrow, so both leave the
    // screen the same way.
    BackHandler(onBack = onBack)
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = stringResource(R.string.create_account_quote_card_title),
                onBack = onBack,
                actions = listOf(TopBarAction(closeIcon, onHome)),
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack),
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            // Both buttons fill the column's width inside the scaffold padding plus a 16 dp inset
            // on every side.
            AppComponents.PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.new_quote_main_text), onClick = goToQuote)
            // The 16 dp top padding keeps this button apart from the one above it.
            AppComponents.PrimaryButton(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), text = "Create account without a quote", onClick = noQuote)
        }
    }
}
