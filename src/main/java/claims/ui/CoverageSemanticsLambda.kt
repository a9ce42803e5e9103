/*
 * Semantics block giving a fixed description that announces the view coverages control as a button
 * to double click.
 */
package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object CoverageSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "View Coverages, Button, Double Click to View"
    }
}
