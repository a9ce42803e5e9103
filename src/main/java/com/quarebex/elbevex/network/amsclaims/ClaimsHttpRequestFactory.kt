/*
 * Turns claim lookups into HttpRequest objects without sending them; the caller executes what it
 * gets back. Most methods construct a provider from the Application and the call's arguments and
 * return its request property. The rental request is assembled inline with
 * HttpIntuneRequestBuilder and parsed into ClaimsRentalTO. The factory keeps no state but the
 * Application, so the methods can be called in any order.
 */
package com.quarebex.elbevex.network.amsclaims

import android.app.Application
import android.content.Context
import com.quarebex.elbevex.network.amsclaims.contacts.CymeRelRequestProvider
import com.quarebex.elbevex.network.amsclaims.details.ClaimDetailsRequestProvider
import com.quarebex.elbevex.network.amsclaims.documents.ClaimsAllDocumentsRequestProvider
import com.quarebex.elbevex.network.amsclaims.documents.ClaimsDocumentRequestProvider
import com.quarebex.elbevex.network.amsclaims.documents.ClaimsUploadDocumentRequestProvider
import com.quarebex.elbevex.network.amsclaims.estimates.EstimatesRequestProvider
import com.quarebex.elbevex.network.amsclaims.payments.PaymentsRequestProvider
import com.quarebex.elbevex.network.amsclaims.progress.ClaimsProgressRequestProvider
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairAssignRequestProvider
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairRequestProvider
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairSearchRequestProvider
import app.claims.viewmodel.DocumentItem
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

/**
 * Requests of the amsClaims service. Each call builds its request afresh (most through a
 * provider), so the URLs of the index are read at the time of the call.
 */
class ClaimsHttpRequestFactory(context: Context) {
    /**
     * Holds the application context rather than the Context passed in, so the factory never
     * retains an Activity; the cast throws ClassCastException if applicationContext is not an
     * Application.
     */
    private val application: Application = context.applicationContext as Application

    /**
     * policyNumber defaults to null, so callers can ask for the client's summary without one.
     */
    fun getClaimsSummaryRequest(clientId: String, policyNumber: String? = null): HttpRequest {
        return ClaimsSummaryRequestProvider(application, clientId, policyNumber).request
    }

    fun getClaimDetailRequest(claimId: String): HttpRequest {
        return ClaimDetailsRequestProvider(application, claimId).request
    }

    /**
     * roleType, lob and vehNum default to null and reach the provider in the same positional
     * order.
     */
    fun getClaimsProgressRequest(
        clientId: String,
        claimId: String,
        roleType: String? = null,
        lob: String? = null,
        vehNum: String? = null
    ): HttpRequest {
        return ClaimsProgressRequestProvider(application, clientId, claimId, roleType, lob, vehNum).request
    }

    fun getCymeRelRequest(claimId: String): HttpRequest {
        return CymeRelRequestProvider(application, claimId).request
    }

    fun getAutoPaymentsRequest(claimId: String): HttpRequest {
        return PaymentsRequestProvider(application, claimId).request
    }

    /**
     * vehNum may be null, but lineOfBusiness is always required.
     */
    fun getClaimEstimateRequest(claimId: String, vehNum: String?, lineOfBusiness: String): HttpRequest {
        return EstimatesRequestProvider(application, claimId, vehNum, lineOfBusiness).request
    }

    fun getAllClaimDocumentsRequest(claimId: String): HttpRequest {
        return ClaimsAllDocumentsRequestProvider(application, claimId).request
    }

    fun getASpecificDocRequest(claimId: String, claimDocId: String): HttpRequest {
        return ClaimsDocumentRequestProvider(application, claimId, claimDocId).request
    }

    fun getUploadDocumentRequest(claimId: String, document: DocumentItem): HttpRequest {
        return ClaimsUploadDocumentRequestProvider(application, claimId, document).request
    }

    /**
     * PolicyViewCoverageRequestProvider lives in this package, so it needs no import.
     */
    fun getAutoPolicyViewCoverages(claimId: String, dateOfLoss: String): HttpRequest {
        return PolicyViewCoverageRequestProvider(application, claimId, dateOfLoss).request
    }

    /**
     * The order differs from the provider's: (city, state, zipCode) here goes on as (zipCode,
     * city, state). For example ("Austin", "TX") reaches the provider as (null, "Austin", "TX").
     */
    fun getClaimRepairSearchRequest(city: String?, state: String?, zipCode: String? = null): HttpRequest {
        return ClaimsRepairSearchRequestProvider(application, zipCode, city, state).request
    }

    /**
     * All three identifiers are required and are passed in the same order they are received.
     */
    fun getClaimRepairRequest(claimId: String, vehNum: String, participantId: String): HttpRequest {
        return ClaimsRepairRequestProvider(application, claimId, vehNum, participantId).request
    }

    /** The claim's rental car provider, on the index's claimRentalUrl. */
    fun getClaimRentalRequest(claimOccurrenceId: String): HttpRequest =
        HttpIntuneRequestBuilder(application).getMethod().url(SessionManager.mIndexTO?.claimRentalUrl)
            .param("claimOccurrenceId", claimOccurrenceId).responseHandler(JsonResponseParser(ClaimsRentalTO::class.java))
            .defaultErrorText("MyMobileOffice").build()

    /**
     * The names are the ones the assignment screen passes; they go to the provider in its order
     * (claimId, vehNum, estimatingId, participantId, closedClaim).
     */
    fun getClaimAssignRequest(
        claimNumber: String,
        vehicleNumber: String,
        assignedEstimatingId: String?,
        participantId: String?,
        isClosedClaim: Boolean
    ): HttpRequest {
        // Named arguments bind each value by name, so the difference between this method's
        // parameter names and the provider's cannot swap any values.
        return ClaimsRepairAssignRequestProvider(
            application,
            claimId = claimNumber,
            vehNum = vehicleNumber,
            estimatingId = assignedEstimatingId,
            participantId = participantId,
            isClosedClaim = isClosedClaim
        ).request
    }
}
