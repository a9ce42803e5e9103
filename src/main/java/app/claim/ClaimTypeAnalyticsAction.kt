/*
 * Logs one tracking action when invoked. The first id depends on whether the claim is AUTO, and
 * the second id is the same in both cases.
 */
package app.claim

import app.analytics.ScreenViewTracker
import app.claims.ClaimType

class ClaimTypeAnalyticsAction(
    private val claimType: ClaimType,
    private val analyticsHelper: ScreenViewTracker,
) : () -> Unit {
    override fun invoke() {
        if (claimType == ClaimType.AUTO) {
            analyticsHelper.trackAction(1238, 9057, null)
        } else {
            analyticsHelper.trackAction(1239, 9057, null)
        }
    }
}
