/*
 * Semantics block with a fixed description that announces the set up select service control as a
 * button to double click.
 */
package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object SetUpServiceSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Set Up Select Service, Button, Double Click to View"
    }
}
