/*
 * A callback that takes an error message, ignores it, and only clears signInInProgress.
 */
package com.quarebex.elbevex

internal class ResetFlagWithMessageLambda(private val activity: MyMobileOfficeActivity) :
    (String?) -> Unit {
    override operator fun invoke(errorMessage: String?) {
        activity.signInInProgress = false
    }
}
