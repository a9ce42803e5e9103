package app.customerselect

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

/**
 * A stateless singleton that passes "State", like StateSemanticsBlock, as a separate instance.
 */
object OtherStateSemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(receiver, "State")
    }
}
