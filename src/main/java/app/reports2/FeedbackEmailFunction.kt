package app.reports2

import app.events.FeedbackRepository
import app.reports.AppSubmittedViewModel

/**
 * Sends the given report feedback text by e-mail.
 */
internal class FeedbackEmailFunction(
    private val viewModel: AppSubmittedViewModel,
) {
    /**
     * Sender, recipient and subject are fixed, with the same address for sender and recipient. The
     * feedback text becomes the message body.
     */
    operator fun invoke(feedback: String) {
        FeedbackRepository.sendEmail(
            fetcher = viewModel.fetcher,
            reportFeedbackEmailFrom = "report.contact@mail.example",
            reportFeedbackEmailTo = "report.contact@mail.example",
            subject = "App Submitted Report Feedback MMO Version: " + "4.1.6",
            message = feedback,
        )
    }
}
