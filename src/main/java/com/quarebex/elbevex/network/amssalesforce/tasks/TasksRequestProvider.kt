/*
 * Builds three GET requests against the session's Salesforce URLs: a client's tasks by client id,
 * a task list for an office or a user, and one task's details. Each method returns a new
 * HttpRequest whose reply is parsed into its own response type.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

class TasksRequestProvider(private val application: Application) {

    /**
     * clientId is always sent through param, while status, limit, type and offset go through
     * paramOpt; the reply is parsed as WeldaNoTO.
     */
    fun getFirstListsOfTasksAccountDetails(id: String, status: String?, type: String?, limit: Int?, offset: Int?) : HttpRequest {
        val responseParser = JsonResponseParser(WeldaNoTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.salesforceTasksUrl)
            .param("clientId", id)
            .paramOpt("status", status)
            .paramOpt("limit", limit)
            .paramOpt("type", type)
            .paramOpt("offset", offset)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * Unless the caller overrides them, limit is 5 and offset is 0, so by default the first five
     * tasks are requested.
     */
    fun getListOfTasks(id: String,
            isOffice: Boolean,
        due: String?,
        date: String? = null,
        status: String? = null,
        type: String?,
        limit: Int? = 5,
        offset: Int? = 0
    ) : HttpRequest {

        val responseParser = JsonResponseParser(ServiceSalesTO::class.java)
        // isOffice picks the base URL. With isOffice true and an id "X", the request goes to the
        // office URL followed by "/X/tasks"; otherwise it goes to the users URL.
        val urlBase = if (isOffice) {
            SessionManager.mIndexTO?.salesforceOfficeUrl
        } else {
            SessionManager.mIndexTO?.salesforceUsersUrl
        }

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url("$urlBase/$id/tasks")
            .paramOpt("due", due)
            .paramOpt("date", date)
            .paramOpt("status", status)
            .paramOpt("type", type)
            .paramOpt("offset", offset)
            .paramOpt("limit", limit)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }

    /**
     * Fetches one task by appending its id to the tasks URL, and the reply is parsed as
     * TaskDetailsTO.
     */
    fun getTaskDetails(id: String) : HttpRequest {
        val responseParser = JsonResponseParser(TaskDetailsTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.salesforceTasksUrl + "/" + id)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
