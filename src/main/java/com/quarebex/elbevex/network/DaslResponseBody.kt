/*
 * Defines the shared shape of a service response: a return code, version strings, an optional
 * error list and a typed payload. Callers use firstError() to get one error to act on. The
 * companion supplies preset errors and the numeric codes they carry, for comparing against
 * returnCode or errorCode.
 */
package com.quarebex.elbevex.network

import com.quarebex.elbevex.R

abstract class DaslResponseBody<T> {
    var returnCode: Int = 0
    var majorVersion: String? = null
    var minorVersion: String? = null
    var errors: List<DaslError>? = null
    var payload: T? = null

    /**
     * Each error holds a numeric code, a flag saying whether it may be shown to the user, optional
     * text and a string resource for the message. The resource falls back to the generic
     * unavailable text when none is given.
     */
    class DaslError(var errorCode: Int = 0, var displayable: Boolean = false, var errorMessage: String? = null, val stringResErrorMessage: Int = R.string.error_unavailable)

    /**
     * Returns the first listed error. When errors is null or empty it returns SOMETHING_ERROR
     * instead, so the caller never gets null.
     */
    fun firstError(): DaslError = errors?.firstOrNull() ?: SOMETHING_ERROR

    companion object {

        val AUTH_NEEDED = DaslError(AUTH_NEEDED_ERROR_CODE, true, "You are not authorized to use this app. Please email support@helpdesk.example or call +1–800–555–0199")
        val MISSING_BOB = DaslError(MISSING_BOB_ERROR_CODE)
        val MAINTENANCE = DaslError(MAINTENANCE_ERROR_CODE, true, "There is currently maintenance going on")
        val NETWORK_ERROR = DaslError(NETWORK_ERROR_ID_ERROR_CODE, true, "An error occurred with the network, please try again. If the problem persists email support@helpdesk.example or call +1–800–555–0199")
        val WRONG_BOB = DaslError(WRONG_BOB_ERROR_CODE, true, "You do not have access to view policy details since it is assigned to another agent\"")
        val SOMETHING_ERROR = DaslError(SOMETHING_ERROR_ERROR_CODE, true, "The service is currently unavailable, please try again later. If the problem persists email support@helpdesk.example or call +1–800–555–0199")
        val INTUNE_ERROR = DaslError(INTUNE_ERROR_CODE, true, "There was an error with intune")
        /**
         * Leaves errorCode at 0 and errorMessage null, so its only message is the feedback string
         * resource.
         */
        val FEEDBACK_ERROR = DaslError(
            displayable = true,
            stringResErrorMessage = R.string.feedback_error
        )

        const val SUCCESS_RETURN_CODE = 0
        const val AUTH_NEEDED_ERROR_CODE = 0
        const val MAINTENANCE_ERROR_CODE = 2
        const val SOMETHING_ERROR_ERROR_CODE = 3
        const val WRONG_BOB_ERROR_CODE = 4
        const val MISSING_BOB_ERROR_CODE = 5
        const val NO_DATA_ERROR_CODE = 6
        const val NETWORK_ERROR_ID_ERROR_CODE = 7
        const val INTUNE_ERROR_CODE = 9
        /**
         * Unlike the Int codes, this one is a String, so it cannot be compared directly with
         * returnCode.
         */
        const val ASSIGN_REPAIR_ERROR_CODE = "500"
        const val MISSING_ID = 12
    }
}
