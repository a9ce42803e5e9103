/*
 * Visibility-change callback that discards its argument.
 */
package app.cymerel

import app.barchart.ui.PolicyVisibility

object IgnoreResultLambda : (PolicyVisibility) -> Unit {
    override fun invoke(p1: PolicyVisibility) {
        // no-op
    }
}
