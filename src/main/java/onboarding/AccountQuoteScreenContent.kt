/*
 * Shows the new-quote screen for one account after copying the quote flags, postal state,
 * opportunity ids and client id from the navigation arguments into NewQuoteViewModel. The view
 * model's uiState flow drives the screen, and its quotedAuto and quotedLife values key two
 * effects. Each quote button sets hasGoneToQuote, tracks an action carrying the built quote URL,
 * and then sets its quoted flag, which restarts the matching effect.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.customerfound.NewQuoteScreen
import app.quote.NewQuoteViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Composable
fun AccountQuoteScreenContent(
    navigator: NavHostController,
    navBackStackEntry: NavBackStackEntry,
) {
    val accountQuoteViewModel = hiltViewModel<NewQuoteViewModel>()

    val accountQuoteUiState by accountQuoteViewModel
        .uiState
        .asStateFlow()
        .collectAsState(initial = NewQuoteViewModel.NewQuoteUiState())

    val accountQuoteContext = LocalContext.current

    // Restore the quote parameters passed in the navigation arguments.
    LaunchedEffect(true) {
        val arguments = navBackStackEntry.arguments

        arguments?.apply {
            // Absent flags default to false, so a quote type the arguments never name is treated
            // as not requested.
            val auto = getBoolean("auto_quote", false)
            val life = getBoolean("life_quote", false)
            val postalState = getString("postal_state", null)
            val autoOpportunityId = getString("Auto_Opp_Id", null)
            val lifeOpportunityId = getString("Life_Opp_Id", null)
            // Client_Id_Key is required: a missing value throws here, before any of the view-model
            // updates below run.
            val clientId = getString("Client_Id_Key", null)!!

            // A product that is not being quoted is marked as already quoted; auto=true,
            // life=false gives hasQuotedAuto=false and hasQuotedLife=true.
            accountQuoteViewModel
                .uiState
                .update { newQuoteUiState ->
                    newQuoteUiState.copy(
                        quotingAuto = auto,
                        quotingLife = life,
                        hasQuotedLife = !life,
                        hasQuotedAuto = !auto,
                    )
                }

            // An empty postal_state leaves the view model's postalState as it was, but it still
            // reaches updatePicklist below, which skips only null.
            if (!postalState.isNullOrEmpty()) {
                accountQuoteViewModel.postalState = postalState
            }

            accountQuoteViewModel.apply {
                this.clientId = clientId
                this.autoOpportunityId = autoOpportunityId
                this.lifeOpportunityId = lifeOpportunityId
            }

            if (postalState != null) {
                accountQuoteViewModel
                    .quoteRepository
                    .updatePicklist(postalState)
            }
        }
    }

    // Keyed on the current value, so handleQuotedAuto runs on first composition and again when a
    // later composition reads a different value, such as after goToAutoQuote sets it true.
    LaunchedEffect(accountQuoteViewModel.quotedAuto.value) {
        handleQuotedAuto(accountQuoteViewModel, accountQuoteContext)
    }

    LaunchedEffect(accountQuoteViewModel.quotedLife.value) {
        handleQuotedLife(accountQuoteViewModel, accountQuoteContext)
    }

    // Both quote callbacks follow the same order: set hasGoneToQuote, track the action with the
    // URL from buildAutoQuoteUrl or buildLifeQuoteUrl under the key "url", and set the quoted flag
    // last.
    NewQuoteScreen(
        uiState = accountQuoteUiState,
        goToAutoQuote = {
            accountQuoteViewModel.uiState.update { account ->
                account.copy(hasGoneToQuote = true)
            }

            val autoQuoteUrl =
                hashMapOf<String?, Any?>(
                    "url" to accountQuoteViewModel.buildAutoQuoteUrl(),
                )

            accountQuoteViewModel
                .dataSource
                .trackAction(
                    1193,
                    9029,
                    autoQuoteUrl,
                )

            accountQuoteViewModel.quotedAuto.value = true
        },
        goToLifeQuote = {
            accountQuoteViewModel.uiState.update {
                it.copy(hasGoneToQuote = true)
            }

            val lifeQuoteUrl =
                hashMapOf<String?, Any?>(
                    "url" to accountQuoteViewModel.buildLifeQuoteUrl(),
                )

            accountQuoteViewModel
                .dataSource
                .trackAction(
                    1193,
                    9035,
                    lifeQuoteUrl,
                )

            accountQuoteViewModel.quotedLife.value = true
        },
        goToAccount = OpenClientUrlAction(navigator, accountQuoteViewModel),
        onClose = NavigateHomeOnCloseAction(navigator),
    )
}
