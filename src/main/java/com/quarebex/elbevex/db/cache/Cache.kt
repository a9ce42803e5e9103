package com.quarebex.elbevex.db.cache

import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO

// Data class
data class Cache(

        // Fields
        // Field for agent code
        val agentCode: String,

        // Field for template
        var templateList: TemplatesTO.Payload? = null,

        // Field for team
        var teamMembers: TeamMembersTO.PayloadTO? = null,

        // Field for opp
        var oppPicklist: PickListTO.PayloadTO? = null,

        // Field for task
        var taskPicklist: PickListTO.PayloadTO?= null,

        // Field for index
        var index: IndexResponseTO.PayloadTO?= null
)
