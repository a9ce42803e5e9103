/*
 * Sets a phone accessibility description: a non-null number reads "<number>, Button, Double Tap to
 * Activate", and null reads "Phone: Not applicable".
 */
package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class PhoneSemanticsLambda(private val phone: String?) :
    kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = phone?.let { "$it, Button, Double Tap to Activate" } ?: "Phone: Not applicable"
    }
}
