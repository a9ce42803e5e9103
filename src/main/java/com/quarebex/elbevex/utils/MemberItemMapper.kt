/*
 * Turns an office member who has no report row into a placeholder row. A null first or last name
 * becomes empty before NameFormatter joins them, and the total is zero with an N_A percent type.
 */
package com.quarebex.elbevex.utils

import com.quarebex.elbevex.network.amssalesforce.AgentOfficeMembersTO
import app.reports2.PercentType
import app.reports2.TeamMemberReportItem

object MemberItemMapper : (AgentOfficeMembersTO) -> TeamMemberReportItem {
    override fun invoke(missingMember: AgentOfficeMembersTO): TeamMemberReportItem {
        return TeamMemberReportItem(
            name = NameFormatter.formatFullName(
                firstName = missingMember.firstName.orEmpty(),
                lastName = missingMember.lastName.orEmpty()
            ),
            total = 0,
            percent = "0",
            percentType = PercentType.N_A
        )
    }
}
