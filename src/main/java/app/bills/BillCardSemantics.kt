/*
 * A semantics block that sets the fixed accessibility description "Bill Card". As an object, one
 * instance serves every use.
 */
package app.bills

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object BillCardSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.contentDescription = "Bill Card"
    }
}
