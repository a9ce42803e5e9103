/*
 * Sets an accessibility description: a non-null address becomes "<address>, Button, Double Tap to
 * Activate", while null gives "Address: Not applicable".
 */
package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class AddressSemanticsLambda(private val address: String?) :
    kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = address?.let { "$it, Button, Double Tap to Activate" } ?: "Address: Not applicable"
    }
}
