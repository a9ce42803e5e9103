/*
 * A semantics block that sets no properties on its receiver.
 */
package app.barchart.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object NoOpSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
