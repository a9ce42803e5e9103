package onboarding

import android.content.Context
import app.quote.NewQuoteViewModel
import com.quarebex.elbevex.utils.NameFormatter

/**
 * Once the auto quote has been chosen, opens the quoting web app at the auto quote URL and moves
 * the auto opportunity to "Quoting". Does nothing before that.
 */
fun handleQuotedAuto(viewModel: NewQuoteViewModel, context: Context) {
    if (viewModel.quotedAuto.value) {
        NameFormatter.openUrl(context, viewModel.buildAutoQuoteUrl())
        viewModel.updateOpportunity(true)
    }
}

/** The same for the life quote. */
fun handleQuotedLife(viewModel: NewQuoteViewModel, context: Context) {
    if (viewModel.quotedLife.value) {
        NameFormatter.openUrl(context, viewModel.buildLifeQuoteUrl())
        viewModel.updateOpportunity(false)
    }
}
