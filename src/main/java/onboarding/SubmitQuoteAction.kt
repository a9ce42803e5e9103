/*
 * On submit, records screen view 1191 with null extra data, then calls dismissOppFailure on the
 * view model, in that order.
 */
package onboarding

import app.analytics.ScreenViewTracker
import app.quote.PersonalInfoViewModel

internal class SubmitQuoteAction(
    private val analytics: ScreenViewTracker,
    private val quoteParamsViewModel: PersonalInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        analytics.trackScreenViewById(1191, null)

        quoteParamsViewModel.dismissOppFailure()
    }
}
