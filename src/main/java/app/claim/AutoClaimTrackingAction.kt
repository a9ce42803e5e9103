/*
 * Records an action event whose first code depends on whether the claim is AUTO.
 */
package app.claim

import app.analytics.ScreenViewTracker
import app.claims.ClaimType

class AutoClaimTrackingAction(
    private val claimType: ClaimType,
    private val analytics: ScreenViewTracker,
) : () -> Unit {
    override fun invoke() {
        // Only the first code differs; 9059 is shared by both branches.
        if (claimType == ClaimType.AUTO) {
            analytics.trackAction(1238, 9059, null)
        } else {
            analytics.trackAction(1239, 9059, null)
        }
    }
}
