/*
 * Builds the GET request that fetches picklist values for one object type and record type from the
 * picklist URL held in the session index, and parses the reply into PickListTO. Only for
 * opportunity picklists does it also add a state code and an effective date. When no date is
 * given, it uses today's date formatted as year-month-day with two-digit month and day.
 */
package com.quarebex.elbevex.network.amssalesforce.picklist

import android.app.Application

import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder

import com.quarebex.elbevex.utils.DateValue

import httprequest.HttpRequest

import httpresponse.JsonResponseParser

import java.util.Calendar

class PickListProvider(
    private val application: Application,
    private val objectType: String,
    private val recordType: String,
    private val postalCode: String? = null,
    private val effectiveDate: String? = null
) : HttpRequestProvider {

    /**
     * Object type names the caller passes as objectType; only OPPORTUNITY changes how the request
     * is built here.
     */
    companion object {
        const val OPPORTUNITY = "opportunity"
        const val TASK = "task"
        const val CASE = "case"
    }

    /**
     * The getter builds a new request on every read, so a missing effective date takes the date of
     * the read, not the date of construction.
     */
    override val request: HttpRequest get() {
        val responseParser = JsonResponseParser(PickListTO::class.java)

        return HttpIntuneRequestBuilder(application)
            .getMethod()
            .url(SessionManager.mIndexTO?.salesforceUiPicklistValuesUrl.toString())
            .param("sObject", objectType)
            .param("recordType", recordType).apply {
                // Adding stateCode and effectiveDate for Opportunity Picklists only
                if (objectType == OPPORTUNITY) {

                    var tempEffectiveDate = effectiveDate

                    // When no date is given, today's date is used; for example, month 3 and day 7
                    // become "03" and "07", giving year-03-07.
                    if (tempEffectiveDate == null) {
                        val date = DateValue(Calendar.getInstance().time)
                        val year = date.year()
                        val month = if (date.month() < 10) {
                            "0".plus(date.month())
                        } else {
                            date.month().toString()
                        }
                        val day = if (date.day() < 10) {
                            "0".plus(date.day())
                        } else {
                            date.day().toString()
                        }

                        tempEffectiveDate = "$year-$month-$day"
                    }

                    // A null postalCode is sent as an empty string, so opportunity requests always
                    // carry the stateCode parameter.
                    param("stateCode", postalCode ?: "")
                    param("effectiveDate", tempEffectiveDate)
                }
            }
            .bodyContentType("application/json")
            .responseHandler(responseParser)
            .defaultErrorText("MyMobileOffice")
            .build()
    }
}
