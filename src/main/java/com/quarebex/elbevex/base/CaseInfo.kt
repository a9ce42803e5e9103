/*
 * CaseInfo holds the editable fields of one case: setUpCase fills it in place from a CaseDetailsTO
 * payload, callers then change the var fields, isCaseValid checks them by case type, and
 * getPayloadForBackend turns them into an edit request body. Validity is computed from the current
 * field values on each call, so no step has to be redone after an edit.
 */
package com.quarebex.elbevex.base

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.quarebex.elbevex.network.amssalesforce.cases.CaseDetailsTO
import com.quarebex.elbevex.network.amssalesforce.cases.EditCasesRequestProvider

/**
 * As a data class with only var properties, its equals and hashCode change whenever any field is
 * set.
 */
data class CaseInfo(
    var caseType: CaseType = CaseType.CUSTOMER_SERVICE_REQUEST,
    var subject: String? = null,
    var displayDate: Long? = null,
    var productDescription: String? = null,
    var status: String? = null,
    var priority: String? = null,
    var assignedTo: String? = null,
    var requestTypes: List<String>? = null,
    var issued: Boolean? = null,
    var lob: String? = null,
    var policyAccountNumber: String? = null,
    var caseReason: String? = null,
    var outcome: String? = null,
    var pendingType: String? = null,
    var createdInError: Boolean? = null,
    var taskOutcome: String? = null,
    var premium: String? = null,
    var effectiveDate: String? = null,
    var closeTasks: Boolean? = null
){
    /**
     * Both flags are computed on each read from the current status and subject. Status must be set
     * and not contain "None"; subject may be null or up to 255 characters.
     */
    private val isStatusValid get() = mutableStateOf<Boolean?>(status != null && !status!!.contains("None"), neverEqualPolicy())
    private val isSubjectValid get() = mutableStateOf<Boolean?>(subject == null || subject!!.length <= 255, neverEqualPolicy())

    private fun isServiceValid(): Boolean {
        return isSubjectValid.value == true && isStatusValid.value == true
    }

    private fun isRetentionValid(): Boolean {
        return isSubjectValid.value == true && isStatusValid.value == true
    }

    private fun isOnboardingValid(): Boolean {
        return isSubjectValid.value == true && isStatusValid.value == true
    }

    /**
     * POLICY_CHANGE and BILLING fall to the else branch, which checks only the subject; a BILLING
     * case with a null status and subject "Fee" returns true.
     */
    fun isCaseValid(): Boolean {
        return when (caseType){
            CaseType.CUSTOMER_SERVICE_REQUEST->isServiceValid()
            CaseType.RETENTION->isRetentionValid()
            CaseType.CUSTOMER_ONBOARDING->isOnboardingValid()
            else -> isSubjectValid.value ?: false
        }
    }

    // Blank text values are sent as null.
    fun getPayloadForBackend(): EditCasesRequestProvider.EditCaseBodyTO {
        // Premium is parsed back to a number, so "12.5" becomes 12.5 and "abc" becomes null; the
        // other non-text fields pass through unchanged.
        return EditCasesRequestProvider.EditCaseBodyTO(
            assignedTo = assignedTo.takeUnless { it.isNullOrBlank() },
            pendingType = pendingType,
            subject = subject.takeUnless { it.isNullOrBlank() },
            lob = lob,
            premium = premium?.toDoubleOrNull(),
            policyAccountNumber = policyAccountNumber.takeUnless { it.isNullOrBlank() },
            productDescription = productDescription.takeUnless { it.isNullOrBlank() },
            priority = priority,
            requestTypes = requestTypes,
            caseReason = caseReason,
            outcome = outcome,
            issued = issued,
            createdInError = createdInError,
            effectiveDate = effectiveDate,
            closeTasks = closeTasks,
            taskOutcome = taskOutcome.takeUnless { it.isNullOrBlank() },
            status = status
        )
    }


    fun setUpCase(caseInfo: CaseDetailsTO.Payload?): CaseInfo {
        // A null recordType becomes "" and, like any unlisted text, maps to
        // CUSTOMER_SERVICE_REQUEST; matching is exact and case-sensitive.
        caseType = when(caseInfo?.recordType?: ""){
            "Customer Onboarding"-> CaseType.CUSTOMER_ONBOARDING
            "Retention Case"-> CaseType.RETENTION
            "Policy Change" -> CaseType.POLICY_CHANGE
            "Billing" -> CaseType.BILLING
            else -> CaseType.CUSTOMER_SERVICE_REQUEST
        }
        caseReason = caseInfo?.caseReason
        // Missing text becomes "" rather than null; an empty subject passes the length check, and
        // getPayloadForBackend sends it as null.
        subject = caseInfo?.subject?: ""
        productDescription = caseInfo?.productDescription?: ""
        policyAccountNumber = caseInfo?.policyAccountNumber?: ""
        // Premium is kept as text, for example 100.0 becomes "100.0".
        premium = caseInfo?.premium?.toString()
        priority = caseInfo?.priority
        pendingType = caseInfo?.pendingType
        lob = caseInfo?.lob
        status = caseInfo?.status
        requestTypes = caseInfo?.requestTypes?.toList()
        outcome = caseInfo?.outcome
        // Only the assignee's name is kept.
        assignedTo = caseInfo?.assignedTo?.name
        // Fields absent from the payload, such as issued, closeTasks, taskOutcome and displayDate,
        // keep their earlier values.
        return this
    }

    /**
     * CUSTOMER_SERVICE_REQUEST is both the constructor default and the fallback for unknown record
     * types.
     */
    enum class CaseType{
        POLICY_CHANGE,
        CUSTOMER_SERVICE_REQUEST,
        BILLING,
        RETENTION,
        CUSTOMER_ONBOARDING}


}
