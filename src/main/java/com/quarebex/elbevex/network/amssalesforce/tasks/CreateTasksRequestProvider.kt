/*
 * Builds the POST request that creates tasks. The constructor values and task payloads are copied
 * into a CreateTasksBody, which Gson turns into JSON sent to the session's tasks URL, and the
 * reply is parsed as CreateTasksTO.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks

import android.app.Application

import com.google.gson.GsonBuilder
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

import com.google.gson.annotations.SerializedName

class CreateTasksRequestProvider(
    private val application: Application,
    private val clientId: String?,
    private val relatedItem: String?,
    private val relatedId: String?,
    private val ownerId: String?,
    private val assignedTo: String?,
    private val tasksToCreate: Array<TaskDetailsTO.Payload>
) : HttpRequestProvider {

    /**
     * Gson writes the JSON from this class, so each property name is a key unless it is renamed by
     * annotation.
     */
    class CreateTasksBody {
        var clientId: String? = null
        var relatedItem: String? = null
        var relatedId: String? = null
        var ownerId: String? = null
        /**
         * The SerializedName annotation maps assignedTo to the key assignedTo__c.
         */
        @SerializedName("assignedTo__c")
        var assignedTo: String? = null
        /**
         * The request getter must set this before serialising; reading it unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tasks: Array<TaskDetailsTO.Payload>
    }

    /**
     * A fresh body and JSON string are built on every read of request.
     */
    override val request: HttpRequest get() {
        val responseParser = JsonResponseParser(CreateTasksTO::class.java)

        val body = CreateTasksBody()
        body.clientId = clientId
        body.relatedItem = relatedItem
        body.relatedId =  relatedId
        body.ownerId =  ownerId
        body.assignedTo =  assignedTo
        body.tasks = tasksToCreate

        // By default Gson leaves out null properties, so any null constructor value has no key at
        // all in the JSON.
        val json = GsonBuilder().create().toJson(body, CreateTasksBody::class.java)
        return HttpIntuneRequestBuilder(application)
            .methodType(HttpRequest.HttpMethod.POST)
            .bodyContentType("application/json")
            .url(SessionManager.mIndexTO?.salesforceTasksUrl)
            .body(json)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
