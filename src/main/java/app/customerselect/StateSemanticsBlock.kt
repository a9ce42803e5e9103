/*
 * Semantics block giving its receiver the content description "State", applied to the first
 * abbreviated state label.
 */
package app.customerselect

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object StateSemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "State"
    }
}
