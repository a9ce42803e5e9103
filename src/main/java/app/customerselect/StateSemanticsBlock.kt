package app.customerselect

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

/**
 * A stateless singleton, so every composition passes the same semantics block instance.
 */
object StateSemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(receiver, "State")
    }
}
