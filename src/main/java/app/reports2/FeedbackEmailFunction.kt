/*
 * Wraps an AppSubmittedViewModel as a (String) -> Unit, so a feedback form gets a plain callback.
 * Each call mails the given text through the view model's fetcher.
 */
package app.reports2

import app.reports.SentEmailLogAction
import app.reports.AppSubmittedViewModel

/**
 * Sends the given report feedback text by e-mail.
 */
internal class FeedbackEmailFunction(
    private val viewModel: AppSubmittedViewModel,
) : (String) -> Unit {
    override fun invoke(feedback: String) {
        viewModel.fetcher.sendFeedbackEmail(
            replyTo = "report.contact@mail.example",
            to = "report.contact@mail.example",
            subject = "App Submitted Report Feedback MMO Version: " + "4.1.6",
            body = feedback,
            onSuccess = SentEmailLogAction,
        )
    }
}
