/*
 * Builds the HttpRequest for each customer-related call. Each method creates a new provider from
 * the stored Application and the caller's arguments, then returns that provider's request;
 * feedback instead returns the result of sendFeedbackEmail. Nothing is cached, so every call
 * yields a new request, and the methods can be called in any order. The talkativeMode flag is
 * mutable shared state that none of these methods read.
 */
package com.quarebex.elbevex.network.amscustomer

import android.app.Application
import android.content.Context

import com.quarebex.elbevex.network.amscustomer.account.AccountDetailRequestProvider
import com.quarebex.elbevex.network.amscustomer.account.AccountUpdateRequestProvider
import com.quarebex.elbevex.network.amscustomer.account.HouseholdRequestProvider
import com.quarebex.elbevex.network.amscustomer.customersearch.AdvancedSearchRequestProvider
import com.quarebex.elbevex.network.amscustomer.customersearch.CustomerSearchRequestProvider
import com.quarebex.elbevex.network.amscustomer.feedback.FeedbackEmailRequestProvider
import com.quarebex.elbevex.network.amscustomer.index.IndexRequestProvider
import com.quarebex.elbevex.network.amscustomer.supportmode.SupportModeProvider
import com.quarebex.elbevex.network.amssalesforce.createAccount.CreateAccountProvider

import httprequest.HttpRequest

class CustomerHttpRequestFactory(context: Context) {
    /**
     * The given context is narrowed once to its application context. The cast throws
     * ClassCastException if that context is not an Application, so construction fails before any
     * request is built.
     */
    private val application: Application = context.applicationContext as Application

    /** Set off when a customer is opened from search. */
    var talkativeMode = true

    fun getIndexRequest(): HttpRequest {
        return IndexRequestProvider(application).request
    }

    fun getAdvancedSearchRequest(searchParams: Map<String, String>): HttpRequest {
        return AdvancedSearchRequestProvider(application, searchParams).request
    }

    fun updateFeedback(
        from: String,
        replyTo: String,
        to: String,
        subject: String,
        text: String
    ): HttpRequest {
        // Unlike the other methods, this one reads no request property; the provider's
        // sendFeedbackEmail takes the five message fields in this exact order and builds the
        // request from them.
        return FeedbackEmailRequestProvider(application).sendFeedbackEmail(
            from,
            replyTo,
            to,
            subject,
            text
        )
    }

    fun getSearchRequest(searchParams: String): HttpRequest {
        return CustomerSearchRequestProvider(application, searchParams).request
    }

    fun getDetailRequest(clientId: String): HttpRequest {
        return AccountDetailRequestProvider(application, clientId).request
    }

    fun getCreateAccountRequest(createJson: Map<String, Any?>): HttpRequest {
        return CreateAccountProvider(application, createJson).request
    }

    /**
     * The typed body is passed through unchanged; the provider serializes it to JSON itself.
     */
    fun getUpdateAccountRequest(updateAccountJson: AccountUpdateRequestProvider.UpdateAccountBody): HttpRequest {
        return AccountUpdateRequestProvider(application, updateAccountJson).request
    }

    fun getHouseholdMembers(clientId: String): HttpRequest {
        return HouseholdRequestProvider(application, clientId).request
    }

    fun getSupportModeRequest(alias: String): HttpRequest {
        return SupportModeProvider(application, alias).request
    }
}
