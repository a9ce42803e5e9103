/*
 * Sends the given feedback text through stageCountSource.sendFeedbackEmail with a fixed recipient
 * and subject, and SentEmailLogAction as callback.
 */
package app.navigation

import app.reports.ByStageReportViewModel
import app.reports.SentEmailLogAction

class ShareFeedbackFunction(private val receiver: ByStageReportViewModel) : Function1<String, Unit> {
  override fun invoke(it: String) {
    receiver.stageCountSource.sendFeedbackEmail("report.feedback@mail.example", "report.feedback@mail.example", "By Stage Report Feedback MMO Version: 4.1.6", it, SentEmailLogAction)
  }
}
