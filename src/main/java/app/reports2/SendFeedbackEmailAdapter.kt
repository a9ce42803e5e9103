/*
 * Adapts the quote report view model to a plain String callback, which sends the given text as
 * feedback mail through its report repository and logs it with SentEmailLogAction.
 */
package app.reports2

import app.reports.SentEmailLogAction
import app.reports.QuoteReportViewModel

class SendFeedbackEmailAdapter(private val viewModel: QuoteReportViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.reportRepository.sendFeedbackEmail(
            "feedback@reports.example",
            "feedback@reports.example",
            "Quote Report Feedback MMO Version: 4.1.6",
            value,
            SentEmailLogAction
        )
    }
}
