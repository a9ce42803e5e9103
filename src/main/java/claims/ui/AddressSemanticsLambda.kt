package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

private class AddressSemanticsLambda(private val address: String?) :
    kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * A null address gives the fallback label; an empty address still gets the button suffix.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(
            receiver,
            address?.let { "$it, Button, Double Tap to Activate" } ?: "Address: Not applicable"
        )
    }
}
