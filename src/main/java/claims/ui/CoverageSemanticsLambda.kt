package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

/**
 * Holds no state, so every receiver gets the same fixed label text.
 */
private object CoverageSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(
            receiver,
            "View Coverages, Button, Double Click to View"
        )
    }
}
