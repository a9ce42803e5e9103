/*
 * Decides where account creation leads. When neither auto nor life quoting is requested, it opens
 * the client's account details. Otherwise it builds a createQuote route whose query carries both
 * flags, the postal state, both opportunity ids and the client id.
 */
package onboarding

import account.navigation.AccountDetailsRoute
import androidx.navigation.NavController
import app.quote.PersonalInfoViewModel

internal class OpenCreateQuoteUrlAction(
    private val navigator: NavController,
    private val quoteParamsViewModel: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        // Example: auto=false, life=false skips the query string entirely and goes straight to
        // account details.
        if (!quoteParamsViewModel.isAutoQuote &&
            !quoteParamsViewModel.isLifeQuote
        ) {
            val clientUrl =
                AccountDetailsRoute.buildRoute(
                    quoteParamsViewModel.clientId,
                    true,
                )

            navigator.navigate(clientUrl)
        } else {
            val auto = quoteParamsViewModel.isAutoQuote
            val life = quoteParamsViewModel.isLifeQuote
            // A null postalState becomes empty, but null opportunity ids are written as the text
            // "null". Example: auto=true, life=false, no ids gives postal_state=&Auto_Opp_Id=null.
            val postalState = quoteParamsViewModel.postalState ?: ""
            val autoOppId = quoteParamsViewModel.autoOpportunityId
            val lifeOppId = quoteParamsViewModel.lifeOpportunityId
            val clientId = quoteParamsViewModel.clientId

            // These query names match the argument keys AccountQuoteScreenContent reads, so both
            // sides have to change together.
            val createQuoteUrl =
                "createQuote?auto_quote=$auto&life_quote=$life&postal_state=$postalState" +
                    "&Auto_Opp_Id=$autoOppId&Life_Opp_Id=$lifeOppId&Client_Id_Key=$clientId"

            navigator.navigate(createQuoteUrl)
        }
    }
}
