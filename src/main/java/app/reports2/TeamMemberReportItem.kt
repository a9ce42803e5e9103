package app.reports2

/**
 * One team member's row in a report: total, and the change in percent as text with its sign in
 * percentType.
 */
data class TeamMemberReportItem(
    val name: String,
    val total: Int,
    val percent: String,
    val percentType: PercentType
)
