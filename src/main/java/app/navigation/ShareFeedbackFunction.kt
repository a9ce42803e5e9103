package app.navigation

import app.events.FeedbackRepository
import app.reports.ByStageReportViewModel
import app.reports.SentEmailLogAction

class ShareFeedbackFunction(private val receiver: ByStageReportViewModel) : Function1<String, Unit> {
  override fun invoke(it: String) {
    // Only the body varies. The addresses and the subject, including its version text, are fixed
    // here.
    FeedbackRepository.sendFeedbackEmail(receiver.stageCountSource, "report.feedback@mail.example", "report.feedback@mail.example", "By Stage Report Feedback MMO Version: 4.1.6", it, SentEmailLogAction.instance)
  }
}
