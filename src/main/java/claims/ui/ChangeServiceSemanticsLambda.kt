package claims.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import d4.z_2

private object ChangeServiceSemanticsLambda : kotlin.jvm.functions.Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Every receiver gets the same fixed label, and the object keeps no per-call state.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        z_2.g(
            receiver,
            "Change Select Service, Button, Double Click to View"
        )
    }
}
