/*
 * Builds the PUT request that updates one task: Gson serialises the given UpdateTask as the JSON
 * body, and the reply is parsed as EditTaskTO.
 */
package com.quarebex.elbevex.network.amssalesforce.tasks

import android.app.Application

import com.google.gson.GsonBuilder
import com.quarebex.elbevex.base.ComposeTaskInfo
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

fun updateTaskDetails(application: Application, id: String, taskUpdateBody: ComposeTaskInfo.Companion.UpdateTask): HttpRequest {
        val responseParser = JsonResponseParser(EditTaskTO::class.java)
        val gson = GsonBuilder().create()

        val json = gson.toJson(taskUpdateBody, ComposeTaskInfo.Companion.UpdateTask::class.java)
    return HttpIntuneRequestBuilder(application)
            .methodType(HttpRequest.HttpMethod.PUT)
            .bodyContentType("application/json")
            .body(json)
            .url(SessionManager.mIndexTO?.salesforceTasksUrl +"/"+ id)
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
