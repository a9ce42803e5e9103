package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

/**
 * Holds no state, so each receiver gets the identical fixed label text.
 */
private object SetUpServiceSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(
            receiver,
            "Set Up Select Service, Button, Double Click to View"
        )
    }
}
