/*
 * Turns each data need of the Salesforce screens into a ready HttpRequest by creating a new
 * provider for every call and returning the request that provider builds. The only state kept is
 * the Application taken once in the constructor, so the methods can be called in any order. Many
 * methods pass their arguments straight through. Others fill in fixed values: a record-type string
 * for counts, a REPORT constant for ECRM reports, an empty string for the dashboard, or the office
 * id read from SessionManager for event edits and deletes.
 */
package com.quarebex.elbevex.network.amssalesforce

import android.app.Application
import android.content.Context
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.DateValue
import com.quarebex.elbevex.network.amssalesforce.cases.CasesRequestProvider
import com.quarebex.elbevex.network.amssalesforce.cases.EditCasesRequestProvider
import com.quarebex.elbevex.network.amssalesforce.dashboard.DashboardRecordCountProvider
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimListProvider
import com.quarebex.elbevex.network.amssalesforce.dashboard.claims.DashboardClaimsProvider
import com.quarebex.elbevex.network.amssalesforce.ecrm.EcrmProvider
import com.quarebex.elbevex.network.amssalesforce.events.AgentEventItem
import com.quarebex.elbevex.network.amssalesforce.events.CreateEventProvider
import com.quarebex.elbevex.network.amssalesforce.events.DeleteEventProvider
import com.quarebex.elbevex.network.amssalesforce.events.EventListProvider
import com.quarebex.elbevex.network.amssalesforce.events.UpdateEventProvider
import com.quarebex.elbevex.network.amssalesforce.zenvaria.ProspectDashboardProvider
import com.quarebex.elbevex.network.amssalesforce.zenvaria.ProspectListProvider
import com.quarebex.elbevex.network.amssalesforce.leads.CreateLeadBody
import com.quarebex.elbevex.network.amssalesforce.leads.CreateLeadProvider
import com.quarebex.elbevex.network.amssalesforce.opportunities.CreateOpportunityRequestProvider
import com.quarebex.elbevex.network.amssalesforce.opportunities.OpportunitiesRequestProvider
import com.quarebex.elbevex.network.amssalesforce.opportunities.UpdateOpportunityRequestProvider
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListProvider
import com.quarebex.elbevex.network.amssalesforce.tasks.CreateTasksRequestProvider
import com.quarebex.elbevex.network.amssalesforce.tasks.TaskDetailsTO
import com.quarebex.elbevex.network.amssalesforce.tasks.TasksRequestProvider
import com.quarebex.elbevex.network.amssalesforce.tasks.updateTaskDetails
import httprequest.HttpRequest

class SalesforceHttpRequestFactory(context: Context) {

    /**
     * Any Context can be passed in, but only its application context is kept, and it is cast to
     * Application; if that cast fails, the constructor throws ClassCastException.
     */
    private val application: Application = context.applicationContext as Application

    /**
     * Case, opportunity and task counts all use RecordCountProvider.getRecordCount, and only the
     * third argument ("case", "opportunity" or "task") tells them apart.
     */
    fun getCases(id: String, active: Boolean): HttpRequest {
        return RecordCountProvider(application).getRecordCount(
            id,
            active,
            "case"
        )
    }

    fun getOpportunities(id: String, active: Boolean): HttpRequest {
        return RecordCountProvider(application).getRecordCount(
            id,
            active,
            "opportunity"
        )
    }

    fun getTasks(id: String, active: Boolean): HttpRequest {
        return RecordCountProvider(application).getRecordCount(
            id,
            active,
            "task"
        )
    }

    fun getCasesDetails(id: String): HttpRequest {
        return CasesRequestProvider(application).getCasesDetails(id)
    }

    /**
     * The associated-tasks list for a case comes from the provider's view-more request, which is
     * separate from the details request built by getCasesDetails.
     */
    fun getCasesAssociatedTasks(id: String): HttpRequest {
        return CasesRequestProvider(application).getCasesDetailsAssociatedTasksViewMore(id)
    }

    fun getOpportunityDetails(id: String): HttpRequest {
        return OpportunitiesRequestProvider(application).getOpportunityDetails(id)
    }

    fun getOpportunityAssociatedTasks(id: String): HttpRequest {
        return OpportunitiesRequestProvider(application).getOpportunityDetailsAssociatedTasksViewMore(
            id
        )
    }

    fun getTaskDetails(id: String): HttpRequest {
        return TasksRequestProvider(application).getTaskDetails(id)
    }

    fun getTeamMembers(): HttpRequest {
        return TeamMembersRequestProvider(application).getTeamMembers()
    }

    /**
     * The active flag is passed to the provider as its isOffice parameter, and limit and offset
     * are forwarded even when they are null.
     */
    fun getViewMoreTasks(
        id: String,
        active: Boolean,
        due: String?,
        limit: Int?,
        type: String,
        offset: Int?,
        status: String?
    ): HttpRequest {
        // due is the time window ("today", "overdue"…), status "open" or "closed", type the task
        // kind; the provider's names are used so the values can't be swapped.
        return TasksRequestProvider(application).getListOfTasks(
            id = id,
            isOffice = active,
            due = due,
            status = status,
            type = type,
            limit = limit,
            offset = offset
        )
    }

    fun getListOfServiceSalesTasks(id: String, active: Boolean, due: String?, status: String? = null): HttpRequest {
        val request = TasksRequestProvider(application)
        // type is null, and limit and offset are not passed, so the provider's own defaults apply,
        // unlike getViewMoreTasks.
        return request.getListOfTasks(
            id = id,
            isOffice = active,
            due = due,
            status = status,
            type = null
        )
    }

    /**
     * nextUrl goes to the provider unchanged, together with the active flag.
     */
    fun getOpportunitiesViewMore(nextUrl: String, active: Boolean): HttpRequest {
        return OpportunitiesRequestProvider(application).getOpportunities(nextUrl, active)
    }

    /**
     * limitSize defaults to 5, so a caller that leaves it out sends 5. A caller that passes null
     * on purpose sends null instead.
     */
    fun getListOfOpportunities(
        id: String,
        active: Boolean,
        status: String,
        type: String? = null,
        limitSize: Int? = 5,
        offset: Int? = null
    ): HttpRequest {
        return OpportunitiesRequestProvider(application).getFirstListsOfOpportunities(id, active, status, type, limitSize, offset)
    }

    fun getListOfCases(id: String, active: Boolean, status: String?, type: String?, limitSize: Int?, offset: Int?): HttpRequest {
        return CasesRequestProvider(application).getCases(id, active, status, type, limitSize, offset)
    }

    /**
     * No dates are passed here. getAgentEvents below always passes both date arguments, even when
     * they are null.
     */
    fun getAllAgentEvents(): HttpRequest {
        return EventListProvider(application).request
    }

    fun getAgentEvents(startDate: DateValue? = null, endDate: DateValue? = null): HttpRequest {
        val dateFormat = "yyyy-MM-dd"
        // Each bound is formatted as a four-digit year, two-digit month and two-digit day joined
        // by dashes. The ?.let keeps a missing bound as null, so the provider receives null, not
        // an empty string.
        return EventListProvider(application, startDate?.let { it.format(dateFormat) }, endDate?.let { it.format(dateFormat) }).request
    }

    fun createEventRequest(eventItem: AgentEventItem): HttpRequest {
        return CreateEventProvider(application, eventItem).request
    }

    fun updateEventRequest(eventItem: AgentEventItem): HttpRequest {
        // If SessionManager has no office id, an empty string is used, so the request is still
        // built without one.
        val agentId = SessionManager.officeId ?: ""
        return UpdateEventProvider(application, agentId, eventItem).request
    }

    fun deleteEventRequest(eventItem: AgentEventItem): HttpRequest {
        // The office id is passed in DeleteEventProvider's url slot. A missing office id or event
        // id each falls back to an empty string.
        val url = SessionManager.officeId ?: ""
        val eventId = eventItem.eventId ?: ""
        return DeleteEventProvider(application, url, eventId).request
    }

    fun createTasks(leadId: String?, accountId: String?, caseId: String?, opportunityId: String?, associateId: String?, tasksToCreate: Array<TaskDetailsTO.Payload>): HttpRequest {
        // All five ids are nullable and are forwarded as given, so the caller decides which record
        // the tasks attach to. Every payload in the array goes into this one provider.
        val request = CreateTasksRequestProvider(application, leadId, accountId, caseId, opportunityId, associateId, tasksToCreate)
        return request.request
    }

    fun getAccountOpportunities(url: String): HttpRequest {
        return OpportunitiesRequestProvider(application).getOpportunitiesAccountDetails(url)
    }

    /**
     * Unlike the other opportunity-list methods, this one takes the agent id explicitly instead of
     * using the active flag.
     */
    fun getFirstListOfAccountOpportunities(clientId: String, status: String?, limit: Int?, agentId: String): HttpRequest {
    return OpportunitiesRequestProvider(application).getFirstListOfOpportunitiesAccountDetails(clientId, status, limit, agentId)
    }

    fun getAccountDetailsTasks(id: String, status: String?, type: String?, limit: Int?, offset: Int?): HttpRequest {
        val request = TasksRequestProvider(application)
        return request.getFirstListsOfTasksAccountDetails(id, status, type, limit, offset)
    }

    /**
     * Both hot-prospect methods call getRecordCount, but on different providers: the list provider
     * here, and the dashboard provider in getHotProspectRecordCount.
     */
    fun getHotProspectList(): HttpRequest {
        val request = ProspectListProvider(application)
        return request.getRecordCount()
    }

    fun getHotProspectRecordCount(): HttpRequest {
        val request = ProspectDashboardProvider(application)
        return request.getRecordCount()
    }

    fun getDashboard(isFeatureEnabled: Boolean): HttpRequest {
        // The third constructor argument is always an empty string, so isFeatureEnabled is the
        // only value that changes between calls.
        return DashboardRecordCountProvider(application, isFeatureEnabled, "").request
    }

    fun getDashboardClaimsSummary(): HttpRequest {
        return DashboardClaimsProvider(application).request
    }

    fun getDashboardClaimsList(): HttpRequest {
        return DashboardClaimListProvider(application).request
    }

    fun getOpportunitiesByAssigned(): HttpRequest {
        // The five ECRM report methods differ only in the EcrmProvider.REPORT constant they pass.
        return EcrmProvider(application, EcrmProvider.REPORT.OPP_BY_ASSIGNED).request
    }

    fun getOpportunitiesByStage(): HttpRequest {
        return EcrmProvider(application, EcrmProvider.REPORT.OPP_BY_STAGE).request
    }

    fun getQuoteReportData(): HttpRequest {
        return EcrmProvider(application, EcrmProvider.REPORT.QUOTES).request
    }

    fun getAppsSubmittedData(): HttpRequest {
        return EcrmProvider(application, EcrmProvider.REPORT.APPS).request
    }

    fun getILPReport(): HttpRequest {
        return EcrmProvider(application, EcrmProvider.REPORT.ILP).request
    }

    fun getListOfCydeTro(id: String, page: String?, pageSize: Int?): HttpRequest {
        return CasesRequestProvider(application).getCydeTro(id, page, pageSize)
    }

    /**
     * selectedValue defaults to null, so callers can leave it out and the provider receives null.
     */
    fun getPickListUI(
        objectType: String,
        recordType: String,
        selectedValue: String? = null
    ): HttpRequest {
        return PickListProvider(application, objectType, recordType, selectedValue).request
    }

    fun createLead(createLeadBody: CreateLeadBody): HttpRequest {
        return CreateLeadProvider(application).createLead(createLeadBody)
    }

    fun createOpportunity(
        associateId: String,
        account: String?,
        marketingSource: String,
        products: List<ProductTO>
    ): HttpRequest {
        return CreateOpportunityRequestProvider(application).createOpportunity(
            associateId,
            account,
            marketingSource,
            products
        )
    }

    fun updateOpportunity(
        opportunityId: String,
        assignedTo: String?,
        stageName: String?,
        status: String?
    ): HttpRequest {
        // assignedTo, stageName and status are all nullable and are forwarded unchanged in that
        // order.
        return UpdateOpportunityRequestProvider(application).updateOpportunity(opportunityId, assignedTo, stageName, status)
    }

    fun getEditCasesRequest(caseId: String, bodyCaseInfo: EditCasesRequestProvider.EditCaseBodyTO): HttpRequest {
        return EditCasesRequestProvider(application, caseId, bodyCaseInfo).request
    }

    fun getEditTasksRequest(taskId: String, bodyTaskInfo: ComposeTaskInfo.Companion.UpdateTask): HttpRequest {
        // Task edits use the top-level updateTaskDetails function instead of a provider class.
        // Named arguments bind the application, the task id and the update body.
        return updateTaskDetails(application = application, id = taskId, taskUpdateBody = bodyTaskInfo)
    }
}
