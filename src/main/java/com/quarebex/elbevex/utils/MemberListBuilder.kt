/*
 * Builds the team report list. Each report item becomes a row with a total and an absolute percent
 * whose sign picks the percent type. Office members with no matching row are appended as zero
 * rows, and the combined list is sorted by total, highest first.
 */
package com.quarebex.elbevex.utils

import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.ecrm.ReportATMItem
import kotlin.math.abs
import app.reports2.PercentType
import app.reports2.TeamMemberReportItem

object MemberListBuilder {

    fun buildItems(
        reportData: List<ReportATMItem>?,
        isSubmitted: Boolean,
        teamMembersData: TeamMembersTO.PayloadTO?,
    ): List<TeamMemberReportItem> {
        val items = reportData?.map {
            // For -12.5 the row gets NEGATIVE and its text comes from
            // clearZeroDecimalPart("12.5"). For 150.7 the value is at least 100, so the text is
            // truncated to "150".
            val percentValue = it.getCorrectPercentBasedOnFilter(isSubmitted) ?: 0.0
            val percent = abs(percentValue)
            TeamMemberReportItem(
                name = it.name ?: "Not applicable",
                total = it.getCorrectDataBasedOnFilter(isSubmitted)?.toInt() ?: 0,
                percent = if (percent.toInt() >= 100) percent.toInt()
                    .toString() else NameFormatter.clearZeroDecimalPart(percent.toString()),
                percentType = if (percentValue > 0.0
                ) PercentType.POSITIVE else if (percentValue < 0.0
                ) PercentType.NEGATIVE else PercentType.N_A
            )
        } ?: emptyList()

        // office members that have no report item yet, except the "Office" role
        val missingMembers = teamMembersData?.agentOfficeMembers?.asSequence()
            ?.filter { member ->
                items.none {
                    // A member counts as present only when both names are non-null and each one
                    // appears anywhere inside a row's name, so a member with a null name is always
                    // added.
                    val firstName = member.firstName
                    val lastName = member.lastName
                    firstName != null && it.name.contains(firstName) &&
                            lastName != null && it.name.contains(lastName)
                } && member.role != "Office"
            }
            ?.map(MemberItemMapper)

        // create mutable copy of items and add missingMembers
        val itemsTeam = items.toMutableList()
        missingMembers?.let { itemsTeam.addAll(it) }

        // sort by total, highest to lowest
        itemsTeam.sortByDescending { it.total }
        return itemsTeam
    }
}
