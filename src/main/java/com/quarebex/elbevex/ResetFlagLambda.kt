/*
 * A zero-argument callback that clears the activity's signInInProgress flag when invoked.
 */
package com.quarebex.elbevex

internal class ResetFlagLambda(private val activity: MyMobileOfficeActivity) :
    Function0<Unit> {
    override operator fun invoke() {
        activity.signInInProgress = false
    }
}
