/*
 * Semantics block with an empty body, so applying it adds no semantics properties.
 */
package app.customerselect

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
