/*
 * Semantics block that sets one fixed content description, announcing the change select service
 * control as a button to double click.
 */
package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ChangeServiceSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Change Select Service, Button, Double Click to View"
    }
}
