package app.claim

import app.analytics.ScreenViewTracker
import app.claims.ClaimType

class AutoClaimTrackingAction(
    private val claimType: ClaimType,
    private val analytics: ScreenViewTracker,
) : () -> Unit {
    override fun invoke() {
        // AUTO claims report action 1238 and every other claim type reports 1239. Both use screen
        // 9059.
        if (claimType == ClaimType.AUTO) {
            analytics.trackAction(actionId = 1238, screenId = 9059, localyticsAttributes = null)
        } else {
            analytics.trackAction(actionId = 1239, screenId = 9059, localyticsAttributes = null)
        }
    }
}
